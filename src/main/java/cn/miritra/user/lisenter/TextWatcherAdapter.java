package cn.miritra.user.lisenter;

import cn.miritra.user.utils.SimpleTextWatcher;

/** A TextWatcher whose callbacks do nothing; subclasses override the ones they need. */
public class TextWatcherAdapter extends SimpleTextWatcher {
}
