/*
 * Shows a fixed, in-memory list of roadside-rescue providers and lets the user either call one or
 * open its detail screen. onCreateBefore fills mDatas and wraps it in a QuickAdapter whose rows
 * are bound through setItemDatas. initSucceedView later places that adapter in a fresh ListView,
 * so it depends on onCreateBefore having run first. doOnLoadData reports success at once because
 * nothing is fetched. The call icon opens a PhoneServerDag, a tap elsewhere on the row starts
 * RoadServerDelAct with the whole bean, and the title is read from the launching intent.
 */
package cn.miritra.user.activity.road;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.RoadRescueBean;
import cn.miritra.user.view.dialog.PhoneServerDag;
import cn.miritra.user.view.loading.PagerState;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen built on TitleActivity's hooks: it fills the overridden callbacks and never drives the
 * page state itself.
 */
public class RoadRescueAct extends TitleActivity {

    /**
     * Created only in initSucceedView; it stays null until that hook runs.
     */
    public ListView mListView;
    /**
     * Row source for the adapter; entries keep insertion order, so list position equals the order
     * of the add calls below.
     */
    public List<RoadRescueBean> mDatas;
    /**
     * Built in onCreateBefore and handed to the ListView in initSucceedView; if it were still null
     * there, the list would be bound to no adapter and show no rows.
     */
    public QuickAdapter<RoadRescueBean> mAdapter;

    @Override
    public void onCreateBefore() {

        // A new list is made on every call, so running onCreateBefore twice rebuilds the entries
        // from scratch rather than appending a second copy of the 26 providers.
        mDatas = new ArrayList<RoadRescueBean>();

        {
            // Each entry takes an icon resource followed by eight strings; the third is a
            // human-readable dialling instruction, which may include extension steps, while the
            // fourth carries only the digits to dial.
            mDatas.add(new RoadRescueBean(R.mipmap.ic_road1,
                    "平安保险",
                    "拨打95511转5转2",
                    "95511",
                    "紧急加水、紧急送油、现场接电、现场抢修 、吊装救援、换胎、" +
                            "拖车。",
                    "全国城市中心区100公里以内、施救车辆所能通行和到达的区域，不包括交通特殊管制地段（高架、高速、隧道等以交管部门规定为准）地域范围包括我国行政版图内救援公司覆盖的各省市（不含香港、澳门、台湾）。",
                    "12座（不含）以下非营业用客车轿车，保单有效期内客户（不限次数）",
                    "救援服务费用免费，包括救援人员的服务费、车辆使用费等。" +
                            "服务提供过程中救援车辆产生的合理过路过桥费、客户需更换零配件等物料费用由客户承担。",
                    ""
            ));
            mDatas.add(new RoadRescueBean(R.mipmap.ic_road2,
                    "太平洋保险",
                    "拨打95500",
                    "95500",
                    "紧急信息传递、在线故障排除、驾车医疗救援、紧急加水、" +
                            "紧急送油、现场接电、现场抢修 、吊装救援、换胎、拖车。",
                    "仅限于中国境内一般施救车辆能通行和到达的区域，且不包括交通管制地段及港澳台地区",
                    "9座及以下非营业客车，保单有限期内客户",
                    "救援服务费用免费，包括救援人员的服务费、车辆使用费等。" +
                            "服务提供过程中救援车辆产生的合理过路过桥费、客户需更换零配件等物料费用由客户承担。",
                    "非事故拖车100公里；事故拖车50公里"
            ));
            // Arguments may be split with string concatenation across lines; Java joins the
            // literals into one string before the constructor runs.
            mDatas.add(new RoadRescueBean(R.mipmap.ic_road3,
                    "人保车险",
                    "拨打95518 转9",
                    "95518",
                    "拖车、送油、充电、更换轮胎、轮胎充气",
                    "全国范围内的不限次免费故障车救援服务，免费拖车距离为50公里（" +
                            "交通管理部门或道路管理机构不允许社会救援车辆驶入的部分高速公路、隧道、" +
                            "大桥、高架道路等路段除外）。" +
                            "（不含港、澳、台）。",
                    "9座及以下非营业客车，保单有限期内客户",
                    "送油、换胎过程中产生的油料、配件材料费用由客户自行承担",
                    ""

            ));
            // Entries repeat the same restriction and fee texts verbatim; nothing deduplicates
            // them, so each row keeps its own copy of the wording.
            mDatas.add(new RoadRescueBean(R.mipmap.ic_road4,
                    "大众保险",
                    "拨打95507",
                    "95507",
                    "自驾游路径指导、自驾游路径指导、沿途符合资质的车辆维" +
                            "修厂信息咨询、紧急口信传递、驾车医疗救援、换胎、" +
                            "充电、送油（5升，油费自付））、加水和其他小于30分钟的机械修理、紧急拖车"
                    ,
                    "全国范围内的不限次免费故障车救援服务，免费拖车距离为50公里（交通管理部门或道路管理机构不允许社会救援车辆驶入的部分高速公路、隧道、大桥、高架道路等路段除外）。",
                    "9座及以下非营业客车，保单有限期内客户"
                    , "送油、换胎过程中产生的油料、配件材料费用由客户自行承担"
                    , ""));
            mDatas.add(new RoadRescueBean(R.mipmap.ic_road5,
                    "中意财险",
                    "拨打4006002700"
                    , "4006002700"
                    , "检修、换胎、加水、送油、搭电、拖车、困境救援"
                    , "全天候北京市五环（含）内非事故专业车辆救援服务"
                    , "9座及以下非营业客车，保单有限期内客户"
                    , "送油、换胎过程中产生的油料、配件材料费用由客户自行承担"
                    , "")
            );
            mDatas.add(new RoadRescueBean(R.mipmap.ic_road6,
                    "三星车险",
                    "拨打4009333000"
                    , "4009333000"
                    , "加水、加防冻液、检修、拖车、送油、搭电、换胎、困境救援"
                    , "免费拖车的距离上限为50公里；不限次数，免费享受六大非事故道路救援服务（不含港、澳、台）。"
                    , "9座及以下非营业客车，保单有限期内客户"
                    , "每次限送5升燃油，燃油费需自行承担；更换轮胎需要提供符合行驶标准的备用车胎"
                    , "")
            );
            // From this entry on, the last argument is filled with card or membership requirements
            // where earlier entries pass an empty string.
            mDatas.add(new RoadRescueBean(R.mipmap.ic_road7,
                    "中国银行"
                    , "拨打95566"
                    , "95566",
                    "紧急路边快速维修换胎、充电、加水和其它低于30 分钟的机械修理"
                    , "全国城市中心区100公里以内、施救车辆所能通行和到达的区域，不包括交通特殊管制地段（高架、高速、隧道等以交管部门规定为准）地域范围包括我国行政版图内救援公司覆盖的各省市（不含香港、澳门、台湾）。"
                    , "仅面向车龄 8 年以内（含8 年）的家用轿车，不适用于以营运为目的的车辆。"
                    , "如拖车过程中因高速公路、隧道、大桥、高架道路及其它交通部门限制的路段所产生的费用自行承担"
                    , "信用卡白金卡及以上")
            );
            mDatas.add(new RoadRescueBean(R.mipmap.ic_road8,
                    "光大银行"
                    ,"拨打95595"
                    ,"95595"
                    ,"汽车道路救援问题免费电话咨询（不限次）；免费拖车；全国免费路边紧急快修；紧急送油服务（5L以内油品免费）"
                    ,"全国城市中心区100公里以内、施救车辆所能通行和到达的区域，不包括交通特殊管制地段（高架、高速、隧道等以交管部门规定为准）地域范围包括我国行政版图内救援公司覆盖的各省市（不含香港、澳门、台湾）。"
                    ,"中国光大银行白金信用卡、钻石信用卡、无限信用卡客户。本人名下车辆，或配偶的车辆，或所乘坐的车辆（车龄8年以内，车重3500千克以内，车长6米以内的乘用车，不包含以营利为运营目的的商业用途汽车）。"
                    ,"送油、换胎过程中产生的油料、配件材料费用由客户自行承担"
                    ,"信用卡白金卡及以上")
            );
            mDatas.add(new RoadRescueBean(R.mipmap.ic_road9,
                    "广发银行"
                    ,"拨打95508"
                    ,"95508"
                    ,"全国范围内的紧急路边维修、100公里拖带及紧急送油服务"
                    ,"100公里以内免费拖车、全国免费路边紧急快修无限次，免费送油三次。"
                    ,"11座以下四轮机动车辆且仅限家庭、私人、社会、公务用途或休闲为目的。"
                    ,"送油、换胎过程中产生的油料、配件材料费用由客户自行承担"
                    ,"享受道路救援服务时必须出示广发车主信用卡")
            );
            mDatas.add(new RoadRescueBean(R.mipmap.ic_road10,
                    "农业银行"
                    ,"拨打95599"
                    ,"95599"
                    ,"紧急路边快速维修换胎、充电、加水和其它低于25 分钟的机械修理"
                    ,"全国城市中心区100公里以内、施救车辆所能通行和到达的区域，不包括交通特殊管制地段（高架、高速、隧道等以交管部门规定为准）地域范围包括我国行政版图内救援公司覆盖的各省市（不含香港、澳门、台湾）。"
                    ,"白金信用卡主卡持卡人，仅限本人使用。四轮机动车辆且仅限家庭、私人、社会用途或休闲为目的。"
                    ,"服务为中国农业银行向白金卡持卡人免费赠送；超出农业银行提供免费范围的服务，相关费用需自行承担"
                    ,"使用时，需出示尊然白金卡"
            ));
            mDatas.add(new RoadRescueBean(R.mipmap.ic_road11,
                    "建设银行"
                    ,"拨打95533"
                    ,"95533"
                    ,"紧急路边快速维修换胎、充电、加水和其它低于25 分钟的机械修理"
                    ,"全国城市中心区100公里以内、施救车辆所能通行和到达的区域，不包括交通特殊管制地段（高架、高速、隧道等以交管部门规定为准）地域范围包括我国行政版图内救援公司覆盖的各省市（不含香港、澳门、台湾）。"
                    ,"建设银行白金商务卡持卡人登记1部车龄为5年内的汽车"
                    ,"超出建设银行提供免费范围的服务，相关费用需自行承担"
                    ,""
            ));
            mDatas.add(new RoadRescueBean(R.mipmap.ic_road12,
                    "招商银行"
                    ,"拨打95555"
                    ,"95555"
                    ,"紧急路边快速维修，包括换胎、充电、加水和其他低于25分钟的机械修理;紧急拖吊服务;燃油递送服务"
                    ,"全国城市中心区100公里以内、施救车辆所能通行和到达的区域，不包括交通特殊管制地段（高架、高速、隧道等以交管部门规定为准）地域范围包括我国行政版图内救援公司覆盖的各省市（不含香港、澳门、台湾）。"
                    ,"此车辆只可在国内行驶,作为社会和休闲目的"
                    ,"全年提供1次免费的100公里内拖吊，超过一次的拖车服务或要求在高速公路、隧道、大桥和其它特定路段提供拖车服务,需要支付一定的费用."
                    ,"无限信用卡或缴费"
            ));
            mDatas.add(new RoadRescueBean(R.mipmap.ic_road13,
                    "民生银行"
                    ,"拨打95568"
                    ,"95568"
                    ,"现场小修，送油服务，换胎服务，汽车拖带服务，一般困境救援服务"
                    ,"不限车牌号码道路救援服务；不限次数的路面紧急援助及30公里内的汽车拖带服务"
                    ,"只限主卡持卡人所在C型机动车"
                    ,"拖带30公里以上，最高按10元/公里收费。"
                    ,"豪华白金卡、钻石卡、无限卡"
            ));
            mDatas.add(new RoadRescueBean(R.mipmap.ic_road14,
                    "兴业银行"
                    ,"拨打95561"
                    ,"95561"
                    ,"电瓶充电、更换轮胎、紧急加水、其他现场小修服务，3公升免费送油"
                    ,"全国城市中心区100公里以内、施救车辆所能通行和到达的区域，不包括交通特殊管制地段（高架、高速、隧道等以交管部门规定为准）地域范围包括我国行政版图内救援公司覆盖的各省市（不含香港、澳门、台湾）。"
                    ,"持卡人作为驾驶员或者乘客皆可享用"
                    ,"全国地区信用卡持卡人只需支付100元服务年费"
                    ,""
            ));
            mDatas.add(new RoadRescueBean(R.mipmap.ic_road15,
                    "华夏银行"
                    ,"拨打95577"
                    ,"95577"
                    ,"现场小修，送油服务，换胎服务，汽车拖带服务，一般困境救援服务"
                    ,"全国城市中心区100公里以内、施救车辆所能通行和到达的区域，不包括交通特殊管制地段（高架、高速、隧道等以交管部门规定为准）地域范围包括我国行政版图内救援公司覆盖的各省市（不含香港、澳门、台湾）。"
                    ,"7座（含）以下、重量3.5吨以内的四轮机动车辆且仅限家庭、私人、社会用途或休闲为目的的车辆"
                    ,"超出免费服务范围的服务，相关费用需自行承担"
                    ,"需要出示白金信用卡"
            ));
            mDatas.add(new RoadRescueBean(R.mipmap.ic_road16,
                    "交通银行"
                    ,"拨打95559"
                    ,"95559"
                    ,"现场小修，送油服务，换胎服务，汽车拖带服务，一般困境救援服务"
                    ,"全国城市中心区100公里以内、施救车辆所能通行和到达的区域，不包括交通特殊管制地段（高架、高速、隧道等以交管部门规定为准）地域范围包括我国行政版图内救援公司覆盖的各省市（不含香港、澳门、台湾）。"
                    ,"7座（含）以下、重量3.5吨以内的四轮机动车辆且仅限家庭、私人、社会用途或休闲为目的的车辆"
                    ,"超出免费服务范围的服务，相关费用需自行承担"
                    ,"需要出示白金信用卡"
            ));
            mDatas.add(new RoadRescueBean(R.mipmap.ic_road17,
                    "浦发银行"
                    ,"拨打95528"
                    ,"95528"
                    ,"现场小修，送油服务，换胎服务，汽车拖带服务，一般困境救援服务"
                    ,"全国城市中心区100公里以内、施救车辆所能通行和到达的区域，不包括交通特殊管制地段（高架、高速、隧道等以交管部门规定为准）地域范围包括我国行政版图内救援公司覆盖的各省市（不含香港、澳门、台湾）。"
                    ,"9座（含）以下的四轮机动车辆且仅限家庭、私人、社会用途或休闲为目的的车辆"
                    ,"超出免费服务范围的服务，相关费用需自行承担"
                    ,"需要出示白金信用卡"
            ));
            mDatas.add(new RoadRescueBean(R.mipmap.ic_road18,
                    "平安银行"
                    ,"拨打95511"
                    ,"95511"
                    ,"现场小修，送油服务，换胎服务，汽车拖带服务，一般困境救援服务"
                    ,"自抛锚地点起算30公里范围内免费服务，超过30公里每公里加收10元。"
                    ,"申请书上填写的车辆信息将会被记录，并被作为提供道路救援服务的指定对象；持卡人的车辆必须为七座以下非营运性四轮机动车辆"
                    ,"超出免费服务范围的服务，相关费用需自行承担"
                    ,"需出示平安车主卡，持卡人必须在现场"
            ));
            mDatas.add(new RoadRescueBean(R.mipmap.ic_road19,
                    "中信银行"
                    ,"拨打95558"
                    ,"95558"
                    ,"现场小修，送油服务，换胎服务，汽车拖带服务，一般困境救援服务"
                    ,"全国范围内（不含港、澳、台地区）。"
                    ,"每位理财宝白金卡持卡人只可登记一辆C型机动车（11座以下）。"
                    ,"15公里车辆免费拖带服务（每日限一次，超出15公里您只需支付8元/公里）。"
                    ,"出示理财宝白金卡"
            ));
            mDatas.add(new RoadRescueBean(R.mipmap.ic_road20,
                    "北京银行"
                    ,"拨打4006106688"
                    ,"4006106688"
                    ,"现场小修，送油服务，换胎服务，汽车拖带服务，一般困境救援服务"
                    ,"全国范围内（不含港、澳、台地区）。"
                    ,"乐驾卡，主卡和附属卡都可以享受所登记自有车辆的道路救援服务"
                    ,"拖车覆盖范围15公里", ""
            ));

            // Here the third argument adds an extension step after the number, but the fourth
            // keeps just the base number, so a direct dial reaches the main line only.
            mDatas.add(new RoadRescueBean(R.mipmap.ic_road21
                    , "中石化"
                    , "拨打95105888转7"
                    , "95105888"
                    , "现场小修，送油服务，换胎服务，汽车拖带服务，一般困境救援服务"
                    , "全国范围内（不含港、澳、台地区）。"
                    , "11座以下（包含11座）的非营运车辆的加油卡客户"
                    , "救援距离单程10公里内或救援地点距城市中心点10公里半径内免费，超过10公里按12元/公里单程由客户现场自行付费。"
                    , "中石化加油卡记名卡"));
            mDatas.add(new RoadRescueBean(R.mipmap.ic_road22
                    , "奔驰"
                    , "拨打4006504688"
                    , "4006504688"
                    , "家中或道路救援服务，拖车服务，酒店住宿/继续旅程，维修完毕后车辆交付服务"
                    , "全国范围内（不含港、澳、台地区）。"
                    , "3年保修期内将享受免费道路救援服务，服务的起始日期为开具购车发票之日。"
                    , "在中国大陆距梅赛德斯-奔驰授权经销商所在地150公里半径范围内，只要救援车辆能够到达的地方，客户均可免费享受拖车服务。如超过150公里半径范围，客户仅需支付超出150公里距离的拖车费用。"
                    , ""));
            mDatas.add(new RoadRescueBean(R.mipmap.ic_road23
                    , "宝马"
                    , "拨打4008129999"
                    , "4008129999"
                    , "现场小修，送油服务，换胎服务，汽车拖带服务，一般困境救援服务"
                    , "全国范围内（不含港、澳、台地区）。"
                    , "所有通过中国大陆BMW授权经销商销售的BMW品牌汽车； 并在BMW包修范围之内（自购车之日期起3年或10万公里之内，以先到者为准）"
                    , "在中国大陆距BMW授权经销商所在地150公里半径范围内，只要在救援车辆能够到达的地方， 客户都可免费享受救援服务。如超出150公里半径范围，客户仅需支付超出150公里距离的拖车费用。"
                    , ""));
            // The third argument shows the number with hyphens, whereas the fourth strips them to
            // keep the digits-only form that every other entry uses.
            mDatas.add(new RoadRescueBean(R.mipmap.ic_road24
                    , "福特"
                    , "拨打400-650-1668"
                    , "4006501668"
                    , "现场小修，送油服务，换胎服务，汽车拖带服务，一般困境救援服务"
                    , "全国范围内（不含港、澳、台地区）。"
                    , "凡于2007年11月1日后购买的由长安福特马自达生产的福特品牌车"
                    , "购车之日起两年内，可免费享受福特道路救援；自购车之日起不超过5年，需支付费用"
                    , "当您需要救援时，请准备好下列信息：\n" +
                    "- 您的姓名和确切位置" +
                    "- 车型、车牌号、底盘号和车身颜色" +
                    "- 您的联系方式" +
                    "- 故障描述"));

            mDatas.add(new RoadRescueBean(R.mipmap.ic_road25
                    , "进口大众"
                    , "拨打4008123999"
                    , "4008123999"
                    , "现场小修，送油服务，换胎服务，汽车拖带服务，一般困境救援服务"
                    , "全国范围内（不含港、澳、台地区）。"
                    , "进口大众车主"
                    , "购车之日起三年"
                    , ""));

            // Some text arguments are empty strings, so any view that shows those fields for this
            // entry shows blank text rather than failing.
            mDatas.add(new RoadRescueBean(R.mipmap.ic_road26
                    , "大陆救援"
                    , "拨打4006185995"
                    , "4006185995"
                    , ""
                    , "全国范围内（不含港、澳、台地区）。"
                    , ""
                    , "拖车收费：10公里内200元，超出10公里按每公里8元收取搭电/换胎/送油收费：20公里内统一收费100元,超出10公里按每公里3元收取；吊车收费：出车费用1500元,另需拖车按拖车标准收费。"
                    , ""));
        }

        // The adapter inflates R.layout.item_lv_road for each element of mDatas and calls convert
        // for every row it binds.
        mAdapter = new QuickAdapter<RoadRescueBean>(RoadRescueAct.this, R.layout.item_lv_road, mDatas) {
            @Override
            public void convert(BaseAdapterHelper helper, final RoadRescueBean item) {
                // Delegating keeps all row binding in one private method that can also reach the
                // activity's own members.
                setItemDatas(helper, item);
            }
        };
    }

    /**
     * item is final so the anonymous listeners below can capture it; they are set again on every
     * bind, so a recycled row view always acts on the item it currently shows.
     */
    private void setItemDatas(BaseAdapterHelper helper, final RoadRescueBean item) {
        // Name, desc and icon are set on every bind, so a reused row never keeps text or an image
        // from its previous item.
        helper.setText(R.id.m_tv_name, item.name);
        helper.setText(R.id.m_tv_desc, item.desc);
        helper.setImageResource(R.id.m_iv_icon, item.icon);

        // The call icon gets its own listener, so a tap on it opens the phone dialog instead of
        // the row's detail action.
        helper.setOnClickListener(R.id.m_iv_call, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog receives both the readable desc and the bare phone number; nothing
                // keeps the created object, so any display must come from its constructor.
                new PhoneServerDag(RoadRescueAct.this, item.desc, item.phone);
            }
        });

        // The listener goes on the row's root view, so a tap anywhere outside the call icon opens
        // the detail screen.
        helper.getView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openRoadDel(item);
            }
        });
    }

    /**
     * 打开道路服务详情
     */
    private void openRoadDel(RoadRescueBean item) {
        // Explicit intent to the detail activity within this app.
        Intent intent = new Intent(RoadRescueAct.this, RoadServerDelAct.class);
        // The whole bean travels under the key "item"; this compiles only if RoadRescueBean is
        // Serializable or Parcelable, and the detail screen must read the same key.
        intent.putExtra("item", item);
        startActivity(intent);
    }

    @Override
    public PagerState doOnLoadData() {
        // All data are built in memory by onCreateBefore, so there is no loading or error path and
        // success is returned unconditionally.
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        // A new ListView is made on each call; it is bound to whatever mAdapter holds at that
        // moment.
        mListView = new ListView(this);
        mListView.setAdapter(mAdapter);
        return mListView;
    }

    @Override
    public String setActTitle() {
        // The title comes from the "title" extra of the launching intent; if the caller omits it,
        // getStringExtra returns null and the base class receives null.
        return getIntent().getStringExtra("title");
    }

}
