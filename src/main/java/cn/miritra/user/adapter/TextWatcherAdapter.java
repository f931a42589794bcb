package cn.miritra.user.adapter;

/** A TextWatcher whose callbacks do nothing; subclasses override the ones they need. */
public class TextWatcherAdapter extends cn.miritra.user.lisenter.TextWatcherAdapter {
}
