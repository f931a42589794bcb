/*
 * Shows and edits the user's current car. doOnLoadData fetches the car detail, keeps its
 * CarInfoBean in carInfo and seeds mMdfData, an editable copy of the ids, mileage, plate, engine
 * and frame numbers. initSucceedView binds the layout, and handleDatas then shows either the
 * no-car panel or the car panel with edit listeners attached. Each edit writes into mMdfData and
 * calls mdfCarInfo, which sends the whole record through MdfCarInfoBiz. Chooser screens return
 * through onActivityResult, and most paths end in loadData. EventBus registration made in
 * setActTitle is released in onDestroy.
 */
package cn.miritra.user.ui.yacts.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.adapter.TextWatcherAdapter;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.MdfCarInfoData;
import cn.miritra.user.bean.mycar.AddCarRequest;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.bean.mycar.DeleteCarRequest;
import cn.miritra.user.bean.mycar.MyCarDetailResp;
import cn.miritra.user.biz.MdfCarInfoBiz;
import cn.miritra.user.dialog.CarInfoDialog;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.presenter.INet;
import cn.miritra.user.protocol.MyCarDetailPro;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.ui.activity.WorkingAct;
import cn.miritra.user.ui.yacts.car.CarChooseCity;
import cn.miritra.user.ui.yacts.car.CarEmissions;
import cn.miritra.user.ui.yacts.car.ChooseCarBrand;
import cn.miritra.user.ui.yacts.car.TrafficSearch;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.CalendarUtil;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.CircleImageView;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.pop.TrafficProPop;
import cn.miritra.user.view.wheel.DatePicker;

import contactpicker.Contact;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

/**
 * The INet callbacks below show and dismiss dialog and toast failure messages; the activity passes
 * itself to MdfCarInfoBiz in onCreate.
 */
public class MyCarActivity extends TilteActivity implements INet
{
    @Bind( R.id.iv_car )
    CircleImageView ivCar;
    @Bind( R.id.tv_name )
    TextView tvName;
    @Bind( R.id.tv_city )
    TextView tv_city;
    @Bind( R.id.tv_km )
    TextView tv_km;
    @Bind( R.id.tv_car_dis )
    TextView tvCarDis;
    @Bind( R.id.tv_birth )
    TextView tvBirth;
    @Bind( R.id.et_travel )
    EditText mEtTravel;
    @Bind( R.id.et_engineNum )
    EditText et_engineNum;
    @Bind( R.id.et_frameNo )
    EditText et_frameNo;
    @Bind( R.id.ll_start_time )
    LinearLayout llStartTime;
    @Bind( R.id.ll_engine )
    LinearLayout llEngine;
    @Bind( R.id.ll_frameNo )
    LinearLayout ll_frameNo;
    @Bind( R.id.ll_engineNum )
    LinearLayout ll_engineNum;
    @Bind( R.id.ll_year )
    LinearLayout llYear;
    @Bind( R.id.tv_province )
    TextView tvProvince;
    /**
     * Declared as EditText, unlike the TextView most names here suggest; the typed plate
     * characters go here, while tvProvince holds the plate's first character.
     */
    @Bind( R.id.tv_carNum )
    EditText tvCarNum;
    @Bind( R.id.ll_travel )
    LinearLayout llTravel;
    @Bind( R.id.tv_emotion )
    TextView tvEmotion;
    @Bind( R.id.tv_year_birth )
    TextView tvYearBirth;
    @Bind( R.id.m_tv_road_time )
    TextView mTvRoadTime;
    /**
     * Full detail response from the last load; carInfo below is its data part.
     */
    private MyCarDetailResp bean;
    @Bind( R.id.ll_noCar )
    LinearLayout llNorCar;
    @Bind( R.id.ll_myCar )
    LinearLayout llMyCar;
    /**
     * Index of the province last chosen in TrafficProPop, so reopening the pop highlights it
     * again; it starts at 0 and reloads do not reset it.
     */
    int selectedPos = 0;
    /**
     * Built lazily on the first showTime call and reused afterwards, so its range and listener are
     * set only once.
     */
    private DatePicker picker;
    private MdfCarInfoBiz biz;
    /**
     * Pending edit record sent on every mdfCarInfo call. reFreshRequest creates it on the first
     * successful load, and it is kept across reloads, so later loads refresh the screen without
     * overwriting it.
     */
    private MdfCarInfoData mMdfData;
    /**
     * Car shown on screen; it stays null until a load succeeds, and handleDatas uses null to pick
     * the placeholder texts.
     */
    private CarInfoBean carInfo;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // Created here so it exists before any edit listener or the date picker can call
        // mdfCarInfo.
        biz = new MdfCarInfoBiz( this );
    }

    /**
     * Runs the detail request synchronously through MyCarDetailPro.loadData and maps the outcome
     * to a pager state. A bcode other than 1, or any exception (including a null response), gives
     * ERROR; otherwise the result is SUCCEED. On success, the first load seeds mMdfData, and later
     * loads refresh the views on the UI thread instead.
     */
    @Override
    public PagerState doOnLoadData()
    {
        PagerState state = null;

        try
        {
            DeleteCarRequest request = new DeleteCarRequest();
            request.userCarInfoId = "";
            MyCarDetailPro pro = new MyCarDetailPro( request );
            bean = pro.loadData();
            // Only bcode 1 counts as success; the request fields above are sent as they are.
            if ( bean.head.bcode != 1 )
            {
                TSUtil.show();
                state = PagerState.ERROR;
            }
            else
            {
                carInfo = bean.data;
                if ( mMdfData != null )
                {
                    updateUi();
                }
                else
                {
                    reFreshRequest( carInfo );
                }

                state = PagerState.SUCCEED;
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            state = PagerState.ERROR;
        }

        return state;
    }

    /**
     * Copies eight fields from the loaded car into a fresh MdfCarInfoData. startOffTime is not
     * copied here; only the date picker sets it.
     */
    private void reFreshRequest( CarInfoBean carInfo )
    {
        mMdfData = new MdfCarInfoData();
        mMdfData.carInfoEngineId = carInfo.carInfoEngineId;
        mMdfData.carInfoSpecId = carInfo.carInfoSpecId;
        mMdfData.carInfoYearId = carInfo.carInfoYearId;
        mMdfData.userCarInfoId = carInfo.userCarInfoId;
        mMdfData.travelMileage = carInfo.travelMileage;
        mMdfData.frameNo = carInfo.frameNo;
        mMdfData.engineNo = carInfo.engineNo;
        mMdfData.licensePlate = carInfo.licensePlate;
    }

    /**
     * runOnUiThread runs handleDatas at once when already on the main thread, and otherwise posts
     * it there, so views are touched only from the main thread whatever thread the load ran on.
     */
    private void updateUi()
    {
        runOnUiThread( new Runnable()
        {
            @Override
            public void run()
            {
                handleDatas();
            }
        } );

    }

    /**
     * Root of the inflated success layout, kept after initSucceedView returns it.
     */
    View view;

    /**
     * Binding must come before handleDatas, because handleDatas reads the bound fields and
     * attaches listeners to them.
     */
    @Override
    protected View initSucceedView()
    {
        view = mInflater.inflate( R.layout.activity_my_car2, null );
        ButterKnife.bind( this, view );
        handleDatas();
        return view;
    }
    /**
     * Attaches three listeners to each of the four editable fields (mileage, plate characters,
     * engine number, frame number). An editor action listener validates and saves on Done, Next or
     * Previous. A focus listener saves when focus leaves. A text watcher copies what is typed into
     * mMdfData, so mMdfData must be non-null before any of them fire.
     */
    private void initEvent() {
        mEtTravel.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag=false;
               // Done, Next and Previous all count as submit; returning true for them consumes the
               // action so the keyboard's default handling does not run.
               if(actionId==EditorInfo.IME_ACTION_DONE||actionId==EditorInfo.IME_ACTION_NEXT||actionId==EditorInfo.IME_ACTION_PREVIOUS) {
                   flag = true;
                   String travel=mEtTravel.getText().toString().trim();
                   // Empty mileage and "0" are refused with a toast, leaving mMdfData and the
                   // server untouched; any other value, such as "12000", is stored and sent.
                   if("0".equals(travel)||TextUtils.isEmpty(travel)){
                       TSUtil.show("请填写正确的行驶里程");
                   }else{
                       KeyBoardUtils.closeKeybord(MyCarActivity.this);
                       mMdfData.travelMileage = travel;
                       mdfCarInfo();
                   }
               }
                return flag;
            }
        });
        mEtTravel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the field sends mMdfData as it stands; the text watcher has already
                // copied the typed text into it.
                if (!hasFocus) {
                    KeyBoardUtils.closeKeybord(MyCarActivity.this);
                    mdfCarInfo();
                }
            }
        });

        mEtTravel.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String text = s.toString();
                int len = s.toString().length();
                // drop a leading zero, and put "0" back into an emptied field
                if (len > 1 && text.startsWith("0")) {
                    s.delete(0, 1);
                }
                if (len == 0) {
                    s.append('0');
                }
                mMdfData.travelMileage = text;
            }
        });


        tvCarNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag=false;
                if(actionId==EditorInfo.IME_ACTION_DONE||actionId==EditorInfo.IME_ACTION_NEXT||actionId==EditorInfo.IME_ACTION_PREVIOUS) {
                    flag=true;
                    String travel=tvCarNum.getText().toString().trim();
                    String province=tvProvince.getText().toString().trim();
                    // Empty input or fewer than 6 characters is refused. Otherwise the province
                    // text is prefixed: province "P" with typed "A12345" gives plate "PA12345".
                    if(TextUtils.isEmpty(travel)||travel.length()<6){
                        TSUtil.show("请填写正确的车牌号码");
                    }else{
                        KeyBoardUtils.closeKeybord(MyCarActivity.this);
                        mMdfData.licensePlate = province+""+travel;
                        mdfCarInfo();
                    }
                }
                return flag;
            }
        });
        tvCarNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    KeyBoardUtils.closeKeybord(MyCarActivity.this);
                    // Saves on focus loss only while the field is visible, so edits are not sent
                    // from a hidden panel.
                    if(tvCarNum.getVisibility()==View.VISIBLE){
                        mdfCarInfo();
                    }
                }
            }
        });
        tvCarNum.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The province is read on every change, so the stored plate always joins the
                // current province with the typed characters.
                String province=tvProvince.getText().toString().trim();
                String text = s.toString();
                int len = s.toString().length();
                // Same leading-zero and empty-field handling as the mileage watcher, applied to
                // the plate characters.
                if (len > 1 && text.startsWith("0")) {
                    s.delete(0, 1);
                }
                if (len == 0) {
                    s.append('0');
                }
                mMdfData.licensePlate = province+""+text;
            }
        });
        et_engineNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag=false;
                if(actionId==EditorInfo.IME_ACTION_DONE||actionId==EditorInfo.IME_ACTION_NEXT||actionId==EditorInfo.IME_ACTION_PREVIOUS) {
                    flag=true;
                    String travel=et_engineNum.getText().toString().trim();
                    // Engine numbers need at least 6 characters; shorter or empty input only shows
                    // a toast.
                    if(TextUtils.isEmpty(travel)||travel.length()<6){
                        TSUtil.show("请填写正确的发动机号");
                    }else{
                        KeyBoardUtils.closeKeybord(MyCarActivity.this);
                        mMdfData.engineNo = travel;
                        mdfCarInfo();
                    }
                }
                return flag;
            }
        });
        et_engineNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    KeyBoardUtils.closeKeybord(MyCarActivity.this);
                    if(et_engineNum.getVisibility()==View.VISIBLE){
                        mdfCarInfo();
                    }
                }
            }
        });

        et_engineNum.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String text = s.toString();
                int len = s.toString().length();
                if (len > 1 && text.startsWith("0")) {
                    s.delete(0, 1);
                }
                if (len == 0) {
                    s.append('0');
                }
                mMdfData.engineNo = text;
            }
        });
        et_frameNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag=false;
                if(actionId==EditorInfo.IME_ACTION_DONE||actionId==EditorInfo.IME_ACTION_NEXT||actionId==EditorInfo.IME_ACTION_PREVIOUS) {
                    flag=true;
                    String travel=et_frameNo.getText().toString().trim();
                    // Same six-character minimum as the engine number, for the frame number.
                    if(TextUtils.isEmpty(travel)||travel.length()<6){
                        TSUtil.show("请填写正确的车架号");
                    }else{
                        KeyBoardUtils.closeKeybord(MyCarActivity.this);
                        mMdfData.frameNo = travel;
                        mdfCarInfo();
                    }

                }
                return flag;
            }
        });
        et_frameNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    KeyBoardUtils.closeKeybord(MyCarActivity.this);
                    if(et_frameNo.getVisibility()==View.VISIBLE){
                        mdfCarInfo();
                    }
                }
            }
        });

        et_frameNo.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String text = s.toString();
                int len = s.toString().length();
                if (len > 1 && text.startsWith("0")) {
                    s.delete(0, 1);
                }
                if (len == 0) {
                    s.append('0');
                }
                mMdfData.frameNo = text;
            }
        });
    }

    /**
     * Sends the whole mMdfData record rather than only the changed field, so every save carries
     * all current values.
     */
    private void mdfCarInfo(){
        biz.mdfCarInfo(mMdfData);
    }

    /**
     * Besides returning the title, this hides the title underline and registers for EventBus
     * events; onDestroy unregisters.
     */
    @Override
    protected String setActTitle()
    {
        mTitleView.setLineVisiable( false );
        EventBus.getDefault().register( this );


        return "我的爱车";
    }

    /**
     * Chooses between three states. With carInfo null, it shows placeholder texts. A car with an
     * empty carInfoBrandId shows the no-car panel and clears the title's right icon. Any other car
     * shows the car panel and an add icon that opens MyCarListActivity, attaches the edit
     * listeners, and fills each field that has a value.
     */
    private void handleDatas()
    {
        if ( carInfo != null )
        {
            if(TextUtils.isEmpty(carInfo.carInfoBrandId)){
                llNorCar.setVisibility(View.VISIBLE);
                llMyCar.setVisibility(View.GONE);
                mTitleView.setRight02ImageResource(0);
            }else{
                mTitleView.setRight02ImageResource(R.mipmap.addxiaoche);
                llMyCar.setVisibility(View.VISIBLE);
                llNorCar.setVisibility(View.GONE);
                // Listeners are attached before the fields are filled, so the setText calls below
                // pass through the text watchers and copy the loaded values into mMdfData too.
                initEvent();
                mTitleView.setRight02ClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OPUtil.startActivity(MyCarListActivity.class);
                    }
                });
                llNorCar.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(carInfo.brandIcon) ) {
                    BmUtils.displayImage( ivCar, carInfo.brandIcon ,R.drawable.trans);
                }
                if (!TextUtils.isEmpty( carInfo.brandName )) {
                    tvName.setText( carInfo.brandName );
                }else{
                    tvName.setText("暂无信息");
                }
                if (!TextUtils.isEmpty( carInfo.year )) {
                    tvBirth.setText( carInfo.year );
                    tvYearBirth.setText( carInfo.year );
                }else{
                    tvBirth.setText("暂无年份信息");
                    tvYearBirth.setText("暂无年份信息");
                }


                if (!TextUtils.isEmpty(carInfo.licensePlate) ) {
                    // The plate's first character goes to the province view and the rest to the
                    // editable field, e.g. "PA12345" becomes "P" and "A12345".
                    tvProvince.setText(carInfo.licensePlate.substring(0, 1));
                    tvCarNum.setText(carInfo.licensePlate.substring(1));
                }

                if (!TextUtils.isEmpty(carInfo.travelMileage) ) {
                    mEtTravel.setText(carInfo.travelMileage);
                    tv_km.setVisibility(View.VISIBLE);
                }

                // tvEmotion shows the full displacement, and tvCarDis shows the part before the
                // first "L" with "L" added back: "1.6L Turbo" gives "1.6L", and "1.6" also gives
                // "1.6L".
                if (!TextUtils.isEmpty(carInfo.displacement)) {
                    tvEmotion.setText(carInfo.displacement);
                    String []ls=carInfo.displacement.split("L");
                    tvCarDis.setText(ls[0]+"L");
                }
                setText(et_engineNum,carInfo.engineNo);
                setText(et_frameNo,carInfo.frameNo);
                setText(mTvRoadTime,carInfo.startOffTime);
                setText(mEtTravel,carInfo.travelMileage);

            }
        }else{
            // With no loaded car, only placeholders and the mileage hint are set and no edit
            // listeners are attached.
            tvCarDis.setText("暂无信息");
            tvName.setText("暂无信息");
            mEtTravel.setHint("填写行驶里程");
            tv_km.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Tapping the mileage row focuses the mileage field and opens the soft keyboard on it.
     */
    @OnClick( R.id.ll_travel )
    public void rightMill( View v )
    {

        mEtTravel.requestFocus();
        KeyBoardUtils.openKeybord(mEtTravel, mContext);
    }

    @OnClick( R.id.btn_search )
    public void search( View v )
    {
        OPUtil.startActivity( TrafficSearch.class );
    }

    @OnClick( R.id.ll_start_time )
    public void choseRoadTime( View v )
    {
        showTime();
    }

    @OnClick( R.id.m_tv_road_time )
    public void choseRoadTimes( View v )
    {
        showTime();
    }

    /**
     * The picker offers years from 1990 to the current year and starts on the current year and
     * month. A pick stores year, hyphen and month as startOffTime, shows it and saves at once.
     * show is skipped while the picker is already open.
     */
    private void showTime()
    {
        int year = CalendarUtil.getYear();
        if ( picker == null )
        {
            picker = new DatePicker( this, 1 );
            picker.setRange( 1990, year );
            picker.setSelectedItem( year, CalendarUtil.getMonth() );
            picker.setOnDatePickListener( new DatePicker.OnYearMonthPickListener()
            {
                @Override
                public void onDatePicked( String year, String month )
                {
                    mMdfData.startOffTime = year + "-" + month;
                    mTvRoadTime.setText( mMdfData.startOffTime );
                    mdfCarInfo();
                }
            } );
        }
        if ( !picker.isShowing() )
        {
            picker.show();
        }
    }

    @OnClick(R.id.m_iv_msg)
    public void carMsg( View v ) {
        CarInfoDialog cid=new CarInfoDialog(this);
        cid.show();


    }
    /**
     * dialog is not declared in this class; it is shown here and dismissed in onAfter.
     */
    @Override
    public void onBefore() {
        dialog.show();
    }

    @Override
    public void onAfter() {
        dialog.dismiss();
    }

    @Override
    public void onSussued() {
        
    }

    /**
     * Failures are shown as a toast; onSussued above is empty, so a successful save does not
     * refresh the page.
     */
    @Override
    public void onFailed(String msg) {
        TSUtil.show(msg);
    }
    /**
     * chooseEngine and chooseYear both pass the current car and use request code 5, and
     * onActivityResult treats their results the same way when the result code is also 5.
     */
    @OnClick( R.id.ll_engine )
    public void chooseEngine( View v )
    {

        Intent intent = new Intent(this, CarEmissions.class);
        intent.putExtra("car", carInfo);
        startActivityForResult(intent, 5);
    }
    @OnClick( R.id.ll_year )
    public void chooseYear( View v )
    {
        Intent intent = new Intent(this, CarYearActivity.class);
        intent.putExtra("car", carInfo);
        startActivityForResult(intent, 5);

    }
    @OnClick( R.id.ll_city )
    public void chooseCity( View v )
    {
        Intent intent=new Intent(this, CarChooseCity.class);
        startActivity(intent);

    }
    /**
     * A new pop is built on each tap. The chosen text replaces tvProvince, and its position is
     * kept in selectedPos. Picking a province does not itself update mMdfData; the plate is
     * recombined only when the plate characters change or are submitted.
     */
    @OnClick( R.id.tv_province )
    public void chooseProvince( View v )
    {
        final TrafficProPop proPop=new TrafficProPop(this);
        proPop.setChoosedTextLisenter(new TrafficProPop.ChoosedTextLisenter() {
            @Override
            public void getChoosed(String text, int po) {
                tvProvince.setText(text);
                selectedPos=po;
                proPop.setSelected(selectedPos);
            }
        });
        proPop.setSelected(selectedPos);
        proPop.show();
    }


    /**
     * maintain, tv1, save01, save02 and tv2 all open WorkingAct and differ only in the title
     * extra; save01 and save02 pass the same title.
     */
    @OnClick( R.id.tv_maintain )
    public void maintain( View v )
    {
        Intent intent=new Intent(this, WorkingAct.class);
        intent.putExtra("title", "保养记录");
        startActivity(intent);
    }

    @OnClick( R.id.tv_01 )
    public void tv1( View v )
    {
        Intent intent=new Intent(this, WorkingAct.class);
        intent.putExtra("title", "清洗爱车");
        startActivity(intent);
    }
    @OnClick( R.id.ll_01 )
    public void save01( View v )
    {
        Intent intent=new Intent(this, WorkingAct.class);
        intent.putExtra("title", "保养爱车");
        startActivity(intent);
    }
    @OnClick( R.id.btn_freshCar )
    public void save02( View v )
    {
        Intent intent=new Intent(this, WorkingAct.class);
        intent.putExtra("title", "保养爱车");
        startActivity(intent);

        
    }
    @OnClick( R.id.tv_02 )
    public void tv2( View v )
    {
        Intent intent=new Intent(this, WorkingAct.class);
        intent.putExtra("title", "更换轮胎");
        startActivity(intent);
        
    }
    /**
     * Request code 8 pairs with the onActivityResult branch that adds the chosen car.
     */
    @OnClick( R.id.ll_add )
    public void addnewCar( View v )
    {
        startActivityForResult(new Intent( this, ChooseCarBrand.class ),8);

    }
    /**
     * Dispatches on request and result code together. 5/5 applies a new engine or year choice, 1/1
     * only reloads, and 8/5 posts a new car and reloads; any other pair is ignored.
     */
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent intent )
    {
        LG.print( "requestCode=="+requestCode + "resultCode==" + resultCode );
        super.onActivityResult( requestCode, resultCode, intent );
        if ( requestCode == 5 && resultCode == 5 )
        {
            CarInfoBean resuData = (CarInfoBean) intent.getSerializableExtra( "finalBean" );

            // A "0" engine or year id means no matching data for the choice, so the user gets a
            // toast and nothing is saved.
            if("0".equals(resuData.carInfoEngineId)||"0".equals(resuData.carInfoYearId)){
                TSUtil.show("暂无对应数据可选");
            }else{
                mMdfData.carInfoEngineId = resuData.carInfoEngineId;
                mMdfData.carInfoYearId = resuData.carInfoYearId;
                mMdfData.carInfoSpecId = resuData.carInfoSpectId;
               mdfCarInfo();

                // The success view is removed so loadData rebuilds it; mMdfData is kept and is not
                // reseeded by that load.
                removeSucceed();
                loadData();
            }

        }
        else if ( requestCode == 1 && resultCode == 1 )
        {
            mLoadingView.removeSecceedView();

            loadData();

        }
        else if( requestCode == 8 && resultCode == 5 )
        {
            // commitMyCar posts asynchronously, so this reload starts before the add finishes; the
            // request's success callback reloads again once it does.
            commitMyCar(intent);
            mLoadingView.removeSecceedView();

            loadData();
        }

    }

    /**
     * Builds an AddCarRequest from the chosen bean's brand, engine, series, spec and year ids and
     * marks it default with "1", then posts it as JSON. Response bcode 1 reloads the page; any
     * other code shows the server's message.
     */
    private void commitMyCar(Intent intent) {
        CarInfoBean carBean = (CarInfoBean) intent.getSerializableExtra("finalBean");
        final String addCarurl="http://api.vehicle-app.example/capi/user/carinfo/add.json";
        AddCarRequest  request=new AddCarRequest();
        request.carInfoBrandId = carBean.carInfoBrandId;
        request.carInfoEngineId = carBean.carInfoEngineId;
        request.carInfoSeriesId = carBean.carInfoSeriesId;
        request.carInfoSpecId = carBean.carInfoSpectId;
        request.carInfoYearId = carBean.carInfoYearId;
        request.isDefault = "1";
        OkUtils.post(addCarurl, JsonCyUtils.addCar(request), new BeanCallback<BaseResponse>() {

            @Override
            public void onResponse(BaseResponse response) {
                if(response.head.bcode!=1){
                    TSUtil.show(response.head.bmessage);
                }else{
                    mLoadingView.removeSecceedView();
                    loadData();
                }
            }

            // Errors are left to BeanCallback's own handling.
            @Override
            public void onError(Call request, Exception e) {
                super.onError(request, e);
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        // Pairs with the registration in setActTitle, so the bus stops calling the event methods
        // below after destruction.
        EventBus.getDefault().unregister( this );
        super.onDestroy();
    }
    /**
     * EventBus delivers a Contact event here on the main thread, and its name is shown as the
     * city.
     */
    public void onEventMainThread( Contact event ){
        tv_city.setText(event.getName());
    }

    /**
     * Every String posted on the bus reaches this method; only "result" triggers a reload, and
     * other strings are ignored.
     */
    public void onEventMainThread( String event ){
        if("result".equals(event)){
           loadData();
        }
    }

}
