/*
 * Runs one page of a feedback screen in one of two modes, chosen by the "Type" argument. Mode 0
 * builds a form as a list header: feedback-type tags, a description with a character counter, up
 * to three photos and a contact field. Any other mode shows the user's past feedback as a list.
 * Submitting checks the form, uploads each photo, counts the upload callbacks, and sends the
 * feedback only when every photo is back. Network results return through netRequestSuccessed and
 * are handled by their result class. A true result clears the form, switches the host's pager to
 * page 1 and refreshes the list fragment there.
 */
package cn.miritra.user.activity.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.WebActivity;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.bean.HelpType;
import cn.miritra.user.bean.HelpTypeBack;
import cn.miritra.user.bean.ImageBean;
import cn.miritra.user.bean.ImageBeanCT;
import cn.miritra.user.utils.GeneralUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.SimpleTextWatcher;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.flowlayout.FlowLayout;
import cn.miritra.user.view.flowlayout.TagAdapter;
import cn.miritra.user.view.flowlayout.TagFlowLayout;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;
import cn.miritra.user.view.pop.PhotoPop;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.photo.photopicker.PhotoPicker;
import com.photo.photopicker.PhotoPreview;
import com.photo.photopicker.adapter.PhotoAdapter;
import com.photo.photopicker.utils.ImageCaptureManager;
import com.photo.photopicker.utils.RecyclerItemClickListener;
import com.view.xlistview.XListViewNew;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The host must be MyHelpBackActivity, because onAttach casts to it and a successful submit
 * reaches into its pager and second fragment.
 */
public class MyHelpBackActivityFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Shared-preferences key. When it holds true, onResume in list mode reloads page 1 and then
     * sets it back to false, so the reload happens once per flag.
     */
    public static String MyHelpBackActivityFragmentBoole = "MyHelpBackActivityFragmentBoole";
    private View mView;
    private int mType;
    private XListViewNew mListView;
    private TextView tv_numzi;
    private EditText ed_miaoshu, ed_tel;
    private RecyclerView recyclerView;
    private PhotoAdapter photoAdapter;
    private QuickAdapter<HelpTypeBack.DataBean> mAdapter;
    private LoadingAndRetryManager mManager;
    /**
     * Page sent to feedbacklist. It is reset to "1" on refresh and on resume, and nothing in this
     * class moves it forward.
     */
    private String nextPage = "1";
    private boolean hasNextPage = true;
    private PhotoPop pop;
    /**
     * Local paths of the chosen photos, in order. The photo grid adapter and the upload loop both
     * read this list, and its size is the target the upload counter must reach.
     */
    private ArrayList<String> mCurrImgs = new ArrayList<>();
    private static final int MAX = 3;
    private ImageCaptureManager imageCaptureManager = null;
    /**
     * Ids of the currently selected feedback-type tags. It is rebuilt from scratch on each
     * selection change.
     */
    private List<Integer> types = new ArrayList<>();
    /**
     * Uploaded image keys, appended in the order the upload callbacks arrive, which may differ
     * from the order in mCurrImgs.
     */
    private List<ImageBeanCT> images = new ArrayList<>();
    private MyHelpBackActivity mActivity;
    /**
     * Number of photo uploads completed for the current submit. It is reset to 0 before uploads
     * start and compared with mCurrImgs.size() to decide when to send.
     */
    private int iadd = 0;
    private View headView;
    private String content, contact;
    private Button btn_addfoot;
    private TagFlowLayout id_tab_flowlayout;
    private List<HelpType.DataList> datas;

    /**
     * Builds the fragment with its mode stored in the arguments: Type 0 gives the submit form, any
     * other value gives the history list. onCreateView reads it back with a default of 0.
     */
    public static MyHelpBackActivityFragment getInstance(int Type) {
        MyHelpBackActivityFragment fmt = new MyHelpBackActivityFragment();
        Bundle bd = new Bundle();
        bd.putInt("Type", Type);
        fmt.setArguments(bd);
        return fmt;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is any other activity.
        mActivity = (MyHelpBackActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.main_toptab2_listview, null);
        mType = getArguments().getInt("Type", 0);
        mView.findViewById(R.id.toptab_commontab_weight).setVisibility(View.GONE);
        mListView = (XListViewNew) mView.findViewById(R.id.id_listview);
        mListView.setDividerHeight(0);
        // On retry the loading view is shown again and initNet is re-run for this fragment's mode:
        // tags for the form, or the current page for the list.
        mManager = LoadingAndRetryManager.generate(mListView, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mManager.showLoading();
                        initNet(mType);
                    }
                });
            }
        });
        mManager.showContent();
        // The form requests its tag list at once. The tags are filled in later by
        // netRequestSuccessed, once headView exists, because setOneDateAndView builds the header
        // synchronously here.
        if (mType == 0) {
            ajson.feedbacktypes();
            setOneDateAndView();
        } else {
            setTwoDataAndView();
        }
        return mView;
    }

    private void setTwoDataAndView() {
        // The adapter starts with no data. Rows arrive only through netRequestSuccessed.
        mAdapter = new QuickAdapter<HelpTypeBack.DataBean>(mContext, R.layout.d_helpback_item, null) {
            @Override
            protected void convert(BaseAdapterHelper helper, final HelpTypeBack.DataBean item) {
                LinearLayout linearLayout = helper.getView(R.id.ll_1);
                // The first row gets top padding and the last row gets bottom padding. With a
                // single row, only the first-row branch runs, so it gets top padding only.
                if (helper.getPosition() == 0) {
                    linearLayout.setPadding(0, UIUtils.dip2px(10), 0, 0);
                } else if (helper.getPosition() == mAdapter.getData().size() - 1) {
                    linearLayout.setPadding(0, 0, 0, UIUtils.dip2px(10));
                } else {
                    linearLayout.setPadding(0, 0, 0, 0);
                }
                // A red dot marks the newest entry at position 0 and a grey dot marks the rest.
                // The connecting line is hidden under the last row.
                helper.setBackgroundRes(R.id.img_cir, helper.getPosition() == 0 ? R.drawable.c_fangkui_hongdian2x : R.drawable.c_fangkui_huidian2x);
                helper.setVisible(R.id.view_line, helper.getPosition() == mAdapter.getData().size() - 1 ? false : true);
                helper.setText(R.id.tv_time, "" + StringUtils.getTime(item.createTime));
                // The raw status number set here is replaced a few lines later by a text label.
                helper.setText(R.id.tv_stuats, "" + item.replyStatus);
                TextView tv_stuats = helper.getView(R.id.tv_stuats);
                GradientDrawable gd = new GradientDrawable();
                // Status 0 gets a green background and text with the label 受理中. Status 2 and any
                // other value get orange, with 已解决 for 2 and 已受理 otherwise.
                gd.setColor(Color.parseColor(item.replyStatus == 0 ? "#E2FEE6" : item.replyStatus == 2 ? "#FFF2E8" : "#FFF2E8"));
                gd.setStroke(1, Color.parseColor(item.replyStatus == 0 ? "#E2FEE6" : item.replyStatus == 2 ? "#FFF2E8" : "#FFF2E8"));
                tv_stuats.setBackgroundDrawable(gd);
                tv_stuats.setText(item.replyStatus == 0 ? "受理中" : item.replyStatus == 2 ? "已解决" : "已受理");
                tv_stuats.setTextColor(Color.parseColor(item.replyStatus == 0 ? "#22B71C" : item.replyStatus == 2 ? "#FF7D20" : "#FF7D20"));
                String name = "";
                // Type names are joined as bracketed items separated by commas. For example, types
                // A and B give "[A],[B]" and a single type A gives "[A]". A null or empty list
                // leaves the name empty.
                List<HelpTypeBack.DataBean.TypesBean> typesBeen = item.types;
                try {
                    if (typesBeen != null) {
                        if (typesBeen.size() > 0) {
                            if (typesBeen.size() > 1) {
                                for (int i = 0; i < typesBeen.size(); i++) {
                                    name += "[" + typesBeen.get(i).name + "]" + (i == typesBeen.size() - 1 ? "" : ",");
                                }
                            } else {
                                name = "[" + typesBeen.get(0).name + "]";
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                helper.setText(R.id.tv_type, "" + name);
                helper.setText(R.id.tv_content, "" + item.content);
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        // Opens the detail page in WebActivity. The URL is the base URL from Keys
                        // with this entry's feedbackId appended.
                        intent.putExtra("url", Keys.feedbackURl + item.feedbackId);
                        intent.putExtra("title", "反馈详情");
                        startActivity(intent);
                    }
                });
            }
        };
        mListView.setXListViewListener(new XListViewNew.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to page 1. Load-more requests whatever page nextPage
                // holds, which stays "1" here.
                nextPage = "1";
                initNet(1);
            }

            @Override
            public void onLoadMore() {
                initNet(1);
            }
        });
        mListView.setPullLoadEnable(false);
        mListView.setAdapter(mAdapter);
        initNet(1);
    }

    private void setOneDateAndView() {
        // The button bar holding the submit button is shown only in form mode.
        mView.findViewById(R.id.ll_isshow_btn).setVisibility(View.VISIBLE);
        btn_addfoot = (Button) mView.findViewById(R.id.btn_addfoot);
        btn_addfoot.setOnClickListener(this);
        btn_addfoot.setText("确认提交");
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_help_back1, null);
        tv_numzi = (TextView) headView.findViewById(R.id.tv_numzi);
        ed_miaoshu = (EditText) headView.findViewById(R.id.ed_miaoshu);
        ed_miaoshu.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the length against a limit of 200 and turns red above 200. For
                // example, 201 characters show "(201/200)字" in red. The submit check does not look
                // at this length.
                int zon = s.length();
                tv_numzi.setText("(" + zon + "/200)字");
                if (zon <= 200) {
                    tv_numzi.setTextColor(Color.parseColor("#cccccc"));
                } else if (zon > 200) {
                    tv_numzi.setTextColor(Color.RED);
                }
            }
        });
        recyclerView = (RecyclerView) headView.findViewById(R.id.recycler_view);
        // The photo adapter shares mCurrImgs, so adding to or clearing that list and then
        // notifying is enough to redraw the grid. MAX caps the selection at 3.
        photoAdapter = new PhotoAdapter(getActivity(), mCurrImgs, true, MAX);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photoAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tile just past the last photo opens the source chooser; for example, with
                // two photos this is position 2. A smaller position opens the preview, which
                // allows deleting and returns the remaining list.
                if (position == (mCurrImgs == null ? 0 : mCurrImgs.size())) {
                    openPop();
                } else {
                    PhotoPreview.builder()
                            .setShowDeleteButton(true)
                            .setPhotos(mCurrImgs)
                            .setCurrentItem(position)
                            .start(getActivity());
                }
            }
        }));
        ed_tel = (EditText) headView.findViewById(R.id.ed_tel);
        mListView.addHeaderView(headView);
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(false);
        // The form has no rows of its own, so the list shows only the header.
        mListView.setAdapter(null);
    }

    private void openPop() {
        pop = new PhotoPop(getActivity(), new PhotoPop.OnServerClickLintener() {
            @Override
            public void onCameraClick() {
                // The capture manager is kept only for the camera, because onActivityResult reads
                // the taken photo's path from it. Both choices pass MAX and the number already
                // chosen.
                imageCaptureManager = GeneralUtils.getInstance().openCameraOrGrallery(getActivity(), 0, MAX, mCurrImgs.size());
            }

            @Override
            public void onGralleryClick() {
                GeneralUtils.getInstance().openCameraOrGrallery(getActivity(), 1, MAX, mCurrImgs.size());
            }
        });
        pop.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_addfoot:
                // Pending state from any earlier attempt is cleared before a new submit, so the
                // counter and key list start empty.
                if (judgeTextIsNull()) {
                    iadd = 0;
                    images.clear();
                    if (dialog != null) {
                        dialog.setText("正在发送中...");
                        dialog.show();
                    }
                    if (mCurrImgs.size() > 0) {
                        // upload each image first; the feedback is sent once all uploads are back
                        for (int i = 0; i < mCurrImgs.size(); i++) {
                            // Every photo is requested with the same code, 1130. Each completion
                            // goes to either the ImageBean branch of netRequestSuccessed or
                            // onSuccessOSSImage.
                            ajson.ossPostPolicyGetOssPolicy(1130, mCurrImgs.get(i));
                        }
                    } else {
                        ajson.feedbackadd(contact, content, types, images);
                    }
                }
                break;
        }
    }

    /**
     * Returns true only if at least one type is selected, the description is non-empty, and the
     * contact passes the mobile or email check. Checks run in that order, and the first one that
     * fails shows its toast and stops. Content and contact are stored in fields on the way, for
     * the later feedbackadd call.
     */
    private boolean judgeTextIsNull() {
        boolean isCan = false;
        try {
            if (types.size() <= 0) {
                TSUtil.show("反馈类型必选");
            } else {
                content = "" + ed_miaoshu.getText();
                if (TextUtils.isEmpty(ed_miaoshu.getText())) {
                    TSUtil.show("内容必填");
                } else {
                    contact = "" + ed_tel.getText();
                    if (TextUtils.isEmpty(contact)) {
                        TSUtil.show("请填写电话或者邮箱");
                    } else {
                        if (StringUtils.checkMobile(contact) || StringUtils.checkEmail(contact)) {
                            isCan = true;
                        } else {
                            TSUtil.show("请填写正确的电话或者邮箱");
                        }
                    }
                }
            }
        } catch (Exception x) {
            x.printStackTrace();
        }
        return isCan;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ImageCaptureManager.REQUEST_TAKE_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                // Relies on imageCaptureManager having been set by the camera choice in openPop.
                String path = imageCaptureManager.getCurrentPhotoPath();
                mCurrImgs.add(path);
                photoAdapter.notifyDataSetChanged();
            }
        } else {
            // For 233 the returned paths are appended to those already held. For 666 they replace
            // them.
            if (resultCode == Activity.RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
                if (data != null) {
                    // the preview returns the full remaining list
                    if (requestCode == PhotoPreview.REQUEST_CODE) {
                        mCurrImgs.clear();
                    }
                    mCurrImgs.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                    photoAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * The parameter hides the field of the same name. Callers pass 1 for the list, and 0 asks for
     * the type tags.
     */
    public void initNet(int mType) {
        if (mType == 0) {
            ajson.feedbacktypes();
        } else {
            ajson.feedbacklist(nextPage);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the flagged reload only in list mode. This catches submits made while this page was
        // not in front.
        if (mType != 0 && SPUtils.getBoolean(MyHelpBackActivityFragmentBoole)) {
            nextPage = "1";
            initNet(1);
            SPUtils.putBoolean(MyHelpBackActivityFragmentBoole, false);
        }
    }

    //加载失败
    @Override
    public void netRequestFialed() {
        if (dialog != null) dialog.dismiss();
        mManager.showRetry();
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    //加载成功
    @Override
    public void netRequestSuccessed(String json, Object obj) {
        // Content is shown before the result is handled, so a later showEmpty or showRetry below
        // replaces it.
        mManager.showContent();
        super.netRequestSuccessed(json, obj);
        if (obj instanceof HelpTypeBack) {
            HelpTypeBack bean = (HelpTypeBack) obj;
            // Each list response replaces all rows, and load-more is switched off again. The list
            // therefore only ever holds the latest page.
            mAdapter.clear();
            List<HelpTypeBack.DataBean> items = bean.data;
            if (items != null && items.size() > 0) {
                mAdapter.addAll(items);
            } else {
                mManager.showEmpty();
            }
            mListView.stopRefresh();
            mListView.stopLoadMore();
            mListView.setPullLoadEnable(false);
        } else if (obj instanceof HelpType) {
            HelpType bean = (HelpType) obj;
            datas = bean.data;
            // An empty tag list shows the retry view. Retrying in form mode asks for the tags
            // again.
            if (datas.size() <= 0) {
                mManager.showRetry();
            } else {
                id_tab_flowlayout = (TagFlowLayout) headView.findViewById(R.id.id_tab_flowlayout);
                setFlowLayout(datas);
            }
        } else if (obj instanceof Boolean) {
            Boolean aBoolean = (Boolean) obj;
            // A false result only closes the progress dialog and leaves the form as it was, so the
            // user can submit again.
            dialog.dismiss();
            if (aBoolean) {
                try {
                    iadd = 0;
                    mCurrImgs.clear();
                    images.clear();
                    types.clear();
                    ed_miaoshu.setText("");
                    ed_tel.setText("");
                    TSUtil.show("反馈成功");
                    photoAdapter.notifyDataSetChanged();
                    // Rebuilding the tag adapter clears the visual selection, to match types being
                    // cleared. The pager then moves to page 1, and that fragment's list is
                    // auto-refreshed so the new entry appears.
                    setFlowLayout(datas);
                    mActivity.mPager.setCurrentItem(1, true);
                    mActivity.fmtTwo.twoautoRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                    TSUtil.show("反馈失败");
                }
            }
        } else if (obj instanceof ImageBean) {
            ImageBean commImage = (ImageBean) obj;
            ImageBeanCT imageBeanCT = new ImageBeanCT();
            imageBeanCT.imgPathUrl = null;
            imageBeanCT.imgPath = commImage.imgPath;
            // This and onSuccessOSSImage share the same counting step. For example, with 3 photos
            // the third completion, whatever its path, makes iadd equal 3 and sends the feedback
            // with all 3 keys.
            iadd++;
            images.add(imageBeanCT);
            if (mCurrImgs.size() == iadd) {
                ajson.feedbackadd(contact, content, types, images);
            }
        }
    }

    @Override
    public void onSuccessOSSImage(String json, PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
        ImageBeanCT imageBeanCT = new ImageBeanCT();
        imageBeanCT.imgPathUrl = null;
        // The stored path is the object key of the finished upload, not a full URL.
        imageBeanCT.imgPath = putObjectRequest.getObjectKey();
        iadd++;
        images.add(imageBeanCT);
        if (mCurrImgs.size() == iadd) {
            ajson.feedbackadd(contact, content, types, images);
        }
    }

    private void twoautoRefresh() {
        // Pulls the list down by 50dp to start a refresh, which runs onRefresh and reloads page 1.
        mListView.autoRefresh(UIUtils.dip2px(50));
    }

    private void setFlowLayout(final List<HelpType.DataList> datas) {
        try {
            id_tab_flowlayout.setChenTaoPopupAdapter(true);
            id_tab_flowlayout.setAdapter(new TagAdapter(datas) {
                @Override
                public View getView(FlowLayout parent, int position, Object ob) {
                    TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_helpback, id_tab_flowlayout, false);
                    HelpType.DataList helpType = (HelpType.DataList) ob;
                    tv.setText("" + helpType.name);
                    return tv;
                }
            });
            id_tab_flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    try {
                        // Selection callbacks pass the full set of selected positions, so the ids
                        // are rebuilt rather than added to. For example, positions {0, 2} give the
                        // ids of datas.get(0) and datas.get(2).
                        types.clear();
                        for (Iterator it = selectPosSet.iterator(); it.hasNext(); ) {
                            String next = it.next().toString();
                            types.add((datas.get(Integer.parseInt(next))).id);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
