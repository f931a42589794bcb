/*
 * Collects one feedback submission: the user picks type tags loaded from the server, writes a
 * description, enters a phone number or email, and attaches up to MAX photos from the camera or
 * gallery. Tapping submit validates the form, then either sends the feedback at once or first
 * uploads each photo, counts finished uploads in iadd, and sends only when that count reaches the
 * number of photos. Every server reply arrives through netRequestSuccessed and is told apart by
 * the runtime type of the data object. After a successful send the form is reset, and the host
 * activity's pager moves to the list page and refreshes it.
 */
package cn.miritra.user.activity.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.bean.HelpType;
import cn.miritra.user.bean.ImageBean;
import cn.miritra.user.bean.ImageBeanCT;
import cn.miritra.user.utils.GeneralUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.flowlayout.FlowLayout;
import cn.miritra.user.view.flowlayout.TagAdapter;
import cn.miritra.user.view.flowlayout.TagFlowLayout;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;
import cn.miritra.user.view.pop.PhotoPop;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.aldelia.comm.SimpleTextWatcher;
import com.permission.Permission;
import com.permission.PermissionListenerAdapter;
import com.permission.XPermission;
import com.photo.photopicker.PhotoPicker;
import com.photo.photopicker.PhotoPreview;
import com.photo.photopicker.adapter.PhotoAdapter;
import com.photo.photopicker.utils.ImageCaptureManager;
import com.photo.photopicker.utils.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/***
 * 发布反馈
 */
public class MyHelpBackActivityAFragment extends BaseFragment implements View.OnClickListener {
    public EditText ed_tel, ed_miaoshu;
    public RecyclerView recyclerView;
    public static String MyHelpBackActivityFragmentBoole = "MyHelpBackActivityFragmentBoole";
    /**
     * Cap on attached photos, passed both to the photo grid adapter and to the camera/gallery
     * helper.
     */
    public final static int MAX = 3;
    public Button btn_addfoot;
    /**
     * Local paths of the attached photos, in display order; the grid adapter is built on this same
     * list, so changes show after notifyDataSetChanged.
     */
    public ArrayList<String> mCurrImgs = new ArrayList<String>();
    /**
     * Set only by the camera choice and read in onActivityResult to get the path of the photo just
     * taken.
     */
    public ImageCaptureManager imageCaptureManager = null;// 创建相机
    public PhotoPop pop;
    public List<HelpType.DataList> datas;
    public TextView tv_numzi;
    public TagFlowLayout id_tab_flowlayout;
    public PhotoAdapter photoAdapter;
    public LoadingAndRetryManager mManager;
    /**
     * Ids of the selected feedback types, rebuilt from scratch on every tag selection change.
     */
    public List<Integer> types = new ArrayList<Integer>();
    /**
     * Uploaded image references sent with the feedback, filled one per finished upload in the
     * order replies arrive, not in mCurrImgs order.
     */
    public List<ImageBeanCT> images = new ArrayList<ImageBeanCT>();
    /**
     * Number of photo uploads finished for the current submission; the feedback is sent when it
     * equals mCurrImgs.size().
     */
    public int iadd = 0;
    /**
     * Snapshots of the contact and description taken during validation and used later by
     * feedbackadd, which may run only after all uploads finish.
     */
    public String contact;
    public String content;
    public MyHelpBackActivity mActivity;

    public static MyHelpBackActivityAFragment getInstance() {
        MyHelpBackActivityAFragment fragment = new MyHelpBackActivityAFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MyHelpBackActivity, or this cast throws at attach time; the reference
        // is used after a successful send to reach its pager and list fragment.
        mActivity = (MyHelpBackActivity)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_help_back1, null);
        LinearLayout ll_help = (LinearLayout) view.findViewById(R.id.ll_help);
        btn_addfoot = (Button) view.findViewById(R.id.btn_addfoot);
        btn_addfoot.setOnClickListener(this);
        btn_addfoot.setText("确认提交");
        id_tab_flowlayout = (TagFlowLayout) view.findViewById(R.id.id_tab_flowlayout);
        tv_numzi = (TextView) view.findViewById(R.id.tv_numzi);
        ed_miaoshu = (EditText) view.findViewById(R.id.ed_miaoshu);
        ed_miaoshu.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter only turns red past 200 characters; validation does not check
                // length, so longer text can still be submitted.
                int num = s.length();
                tv_numzi.setText("(" + num + "/200)字");
                if (num <= 200) {
                    tv_numzi.setTextColor(Color.parseColor("#cccccc"));
                } else if (num > 200) {
                    tv_numzi.setTextColor(Color.RED);
                }
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        photoAdapter = new PhotoAdapter(getActivity(), mCurrImgs, true, MAX);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photoAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap at an index equal to the photo count is treated as the add cell. For
                // example, with 2 photos, position 2 opens the picker, while positions 0 and 1
                // open the preview at that photo.
                if (position == (mCurrImgs == null ? 0 : mCurrImgs.size())) {  //打开相机或者相册
                    openPop();
                } else {   // 点击查看图片
                    PhotoPreview.builder()
                            .setShowDeleteButton(true)
                            .setPhotos(mCurrImgs)
                            .setCurrentItem(position)
                            .start(getActivity());
                }
            }
        }));
        ed_tel = (EditText) view.findViewById(R.id.ed_tel);

        // Loading, retry and content states are laid over ll_help; the retry button shows loading
        // and fetches the type list again.
        mManager = LoadingAndRetryManager.generate(ll_help, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mManager.showLoading();
                        initNet();
                    }
                });
            }
        });
        // The form starts in the content state; the retry view appears only after a failed
        // request.
        mManager.showContent();
        return view;
    }

    private void openPop() {
        // Camera permission is requested before the photo popup is shown, even if the user then
        // picks the gallery; without a grant the popup never opens.
        XPermission.with(getActivity())
                .permissions(Permission.CAMERA)
                .request(new PermissionListenerAdapter() {
                    @Override
                    public void onSucceed() {
                        doOpenPop();
                    }
                });

    }

    private void doOpenPop() {
        // The popup is created on first use and reused afterwards.
        if (pop == null) {
            pop = new PhotoPop(getActivity(), new PhotoPop.OnServerClickLintener() {

                @Override
                public void onCameraClick() {
                    // The returned capture manager is kept for onActivityResult; the gallery call
                    // below discards its return value.
                    imageCaptureManager = GeneralUtils.getInstance().openCameraOrGrallery(getActivity(), 0, MAX, mCurrImgs.size());
                }

                @Override
                public void onGralleryClick() {
                    GeneralUtils.getInstance().openCameraOrGrallery(getActivity(), 1, MAX, mCurrImgs.size());
                }
            });
        }
        pop.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_addfoot: // 补充反馈
                // Validation also stores content and contact, so it must run before any upload or
                // send.
                if (judgeTextIsNull()) {
                    // The counter and the uploaded list are reset so that a repeated submit starts
                    // counting from zero.
                    iadd = 0;
                    images.clear();
                    if (dialog != null) {
                        dialog.setText("正在发送中...");
                        dialog.show();
                    }
                    if (mCurrImgs.size() > 0) {
                        for (int i = 0; i < mCurrImgs.size(); i++) {
                            // One upload request per photo; each completion is counted in
                            // netRequestSuccessed or onSuccessOSSImage, and the last one triggers
                            // the send.
                            ajson.ossPostPolicyGetOssPolicy(1130, mCurrImgs.get(i));
                        }
                    } else {
                        // With no photos the feedback is sent straight away with the images list
                        // that was just cleared.
                        ajson.feedbackadd(contact, content, types, images);
                    }

                }
                break;
        }
    }


    /**
     * 判断一些输入框内容是否为空
     */
    private boolean judgeTextIsNull() {
        // Returns true only when every check passes, and shows a toast for the first failed one;
        // any exception also yields false.
        try {
            // 判断问题类型用户是否选择了
            if (types.size() <= 0) {
                TSUtil.show("反馈类型必选");
                return false;
            }
            // Appending an empty string turns the Editable into a plain String snapshot.
            content = ed_miaoshu.getText() + "";
            if (TextUtils.isEmpty(ed_miaoshu.getText())) {
                TSUtil.show("内容必填");
                return false;
            }
            contact = ed_tel.getText() + "";
            if (TextUtils.isEmpty(contact)) {
                TSUtil.show("请填写电话或者邮箱");
                return false;
            }

            // The contact is accepted if it passes either the mobile check or the email check.
            if (!StringUtils.checkMobile(contact) && !StringUtils.checkEmail(contact)) {
                TSUtil.show("请填写正确的电话或者邮箱");
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with request code 1 append the path recorded by the capture manager. Only a
        // successful capture is appended.
        if (requestCode == ImageCaptureManager.REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) { // 调用相机拍照
            String path = imageCaptureManager.getCurrentPhotoPath();
            mCurrImgs.add(path);
            photoAdapter.notifyDataSetChanged();
        } else if (resultCode == Activity.RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)
                && data != null) {
            if (requestCode == PhotoPreview.REQUEST_CODE) {
                // A preview result replaces the whole list because photos can be deleted in the
                // preview, while a picker result appends. For example, 2 photos plus 1 picked
                // gives 3; 2 photos with 1 deleted in the preview gives 1.
                mCurrImgs.clear();
            }
            mCurrImgs.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
            photoAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void initNet() {
        // Fetches the feedback type list, whose reply arrives as a HelpType in
        // netRequestSuccessed.
        ajson.feedbacktypes();
    }

    @Override
    public void netRequestFialed() {
        // On any failed request the sending dialog is closed and the retry view covers the form.
        if (dialog != null) {
            dialog.dismiss();
        }
        mManager.showRetry();
    }

    @Override
    public void netRequestSuccessed(String tag, Object data) {
        mManager.showContent();
        super.netRequestSuccessed(tag, data);

        if (data instanceof HelpType) {
            HelpType bean = (HelpType) data;
            datas = bean.data;
            // An empty type list shows the retry view, because no submission can pass validation
            // without a type.
            if (datas.size() <= 0) {
                mManager.showRetry();
            } else {
                setFlowLayout(datas);
            }
        }

        if (data instanceof Boolean) {
            boolean boo = (boolean) data;
            dialog.dismiss();
            if (boo) {
                try {
                    // After a successful send, photos, uploads, selected types and both text
                    // fields are cleared.
                    iadd = 0;
                    mCurrImgs.clear();
                    images.clear();
                    types.clear();
                    ed_miaoshu.setText("");
                    ed_tel.setText("");
                    TSUtil.show("反馈成功");
                    photoAdapter.notifyDataSetChanged();
                    // The tag view is rebuilt from the same type list so that it matches the
                    // cleared types list.
                    setFlowLayout(datas);
                    // Moves the host pager to page index 1 and asks the list fragment to refresh
                    // so the new entry can appear.
                    mActivity.mPager.setCurrentItem(1, true);
                    mActivity.fmtTwo.twoautoRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                    TSUtil.show("反馈失败");
                }

            }
        }

        if (data instanceof ImageBean) {
            ImageBean bean = (cn.miritra.user.bean.ImageBean) data;
            ImageBeanCT ct = new ImageBeanCT();
            ct.imgPathUrl = null;
            ct.imgPath = bean.imgPath;
            // Counts this upload. For example, with 3 photos the third upload reply makes iadd 3
            // and sends the feedback.
            iadd = iadd + 1;
            images.add(ct);
            if (mCurrImgs.size() == iadd) {
                ajson.feedbackadd(contact, content, types, images);
            }
        }
    }

    @Override
    public void onSuccessOSSImage(String tag, PutObjectRequest request, PutObjectResult result) {
        ImageBeanCT ct = new ImageBeanCT();
        ct.imgPathUrl = null;
        // The uploaded object's key is used as the image path in the feedback.
        ct.imgPath = request.getObjectKey();
        iadd = iadd + 1;
        images.add(ct);
        if (mCurrImgs.size() == iadd) {

            ajson.feedbackadd(contact, content, types, images);
        }
    }

    /*******************标签的点击****************/
    private void setFlowLayout(final List<HelpType.DataList> datas) {
        try {
            id_tab_flowlayout.setChenTaoPopupAdapter(true);
            id_tab_flowlayout.setAdapter(new TagAdapter<HelpType.DataList>(datas) {
                @Override
                public View getView(FlowLayout parent, int position, HelpType.DataList s) {
                    TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_helpback, id_tab_flowlayout, false);
                    tv.setText(s.name + "");
                    return tv;
                }
            });


            id_tab_flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    try {
                        // Types are rebuilt from the full selection set, so selected positions {0,
                        // 2} give the ids of datas entries 0 and 2.
                        types.clear();
                        Iterator itr = selectPosSet.iterator();
                        while (itr.hasNext()) {
                            int selectPosition = Integer.parseInt(itr.next().toString());
                            types.add(datas.get(selectPosition).id);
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
