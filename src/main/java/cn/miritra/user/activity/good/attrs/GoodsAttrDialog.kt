/*
 * Builds a bottom sheet for picking a product's specification and quantity, then adding it to the
 * cart or buying it. setData fills the header, builds one or two rows of GoodsAttrAdapter options
 * and selects the first leaf option. Every selection goes through changeAttrs1, which stores the
 * chosen item in oneCurrentItem and rewrites the price, stock, summary and quantity field from it.
 * The quantity field and oneCurrentItem feed each other: the minus and plus buttons change the
 * item and rewrite the text, while typing is passed through the text watcher into change().
 * setData must run before the cart or buy buttons are used, because both read the lateinit
 * attr1Adapter.
 */
package cn.miritra.user.activity.good.attrs

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.miritra.alert.QuickBuilder
import cn.miritra.alert.QuickDialog
import cn.miritra.user.R
import cn.miritra.user.activity.good.uitls.GoodDataUtil
import cn.miritra.user.bean.good.GoodAttrItemBean
import cn.miritra.user.bean.good.GoodDetailInfo
import cn.miritra.utils.DensityUtils
import cn.miritra.utils.TSUtils
import cn.miritra.views.XFlowLayout

import com.aldelia.comm.SimpleTextWatcher
import com.view.xrecycleview.BitmapManager

/**
 * 规格数量DIalog
 */
class GoodsAttrDialog(val activity: Activity) {

    /**
     * These stay unset until setData succeeds; reading them earlier throws.
     */
    private lateinit var goodsId: String
    private lateinit var supplierId: String
    private lateinit var attr1Adapter: GoodsAttrAdapter
    private lateinit var attr2Adapter: GoodsAttrAdapter

    // 是否是单规格
    private var isOneAttr = true

    // 当前选中
    private var oneCurrentItem: GoodAttrItemBean? = null

    /**
     * The height is 85% of the screen, so a 2000 px screen gives a 1700 px sheet.
     */
    val dialog: QuickDialog = QuickBuilder.crate(activity)
            .setContentView(R.layout.dialog_goods_attr)
            .isSetBackground(false)
            .setHeight((DensityUtils.getScreenHeight() * .85f).toInt())
            .fromBottom(true)
            .setFullWidth()
            .build()

    /**
     * A value of 0 or less means no purchase limit is shown.
     */
    private var quotaGoodsNumber: Int = 0
    private val ivIcon = dialog.findViewById<ImageView>(R.id.iv_icon)
    private val ivActivityIcon = dialog.findViewById<ImageView>(R.id.iv_activity_icon)
    private val ivDelete = dialog.findViewById<ImageView>(R.id.iv_delete)
    private val tvPrice = dialog.findViewById<TextView>(R.id.tv_price)
    private val tvMoq = dialog.findViewById<TextView>(R.id.tv_moq)
    private val tvLimit = dialog.findViewById<TextView>(R.id.tv_limit)
    private val tvAttr = dialog.findViewById<TextView>(R.id.tv_attr)
    private val tvAttr1 = dialog.findViewById<TextView>(R.id.tv_attr_name1)
    private val flAttr1 = dialog.findViewById<XFlowLayout>(R.id.fl_attr1)
    private val vLine1 = dialog.findViewById<View>(R.id.v_line1)
    private val tvAttr2 = dialog.findViewById<TextView>(R.id.tv_attr_name2)
    private val flAttr2 = dialog.findViewById<XFlowLayout>(R.id.fl_attr2)
    private val vLine2 = dialog.findViewById<View>(R.id.v_line2)
    private val ivMinus = dialog.findViewById<ImageView>(R.id.iv_minus)
    private val ivAdd = dialog.findViewById<ImageView>(R.id.iv_plus)
    private val etNum = dialog.findViewById<EditText>(R.id.et_num)
    private val btnAdd = dialog.findViewById<Button>(R.id.btn_add)
    private val btnBuy = dialog.findViewById<Button>(R.id.btn_buy)

    init {
        ivDelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })

        ivMinus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                minus()
            }
        })

        ivAdd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                add()
            }
        })

        // An emptied field is treated as a quantity of "0" rather than skipped.
        etNum.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(text))
                    change(text.toString())
                else
                    change("0")
            }
        })

        btnAdd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                addToShopCar()
            }
        })

        btnBuy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                buyNow()
            }
        })
    }

    private fun addToShopCar() {
        // Closes the sheet only when GoodDataUtil reports success; otherwise the sheet stays open.
        if (GoodDataUtil.addShopCar(activity, attr1Adapter.data, isOneAttr)) {
            dismiss()
        }
    }

    private fun buyNow() {
        if (GoodDataUtil.buyNow(activity, attr1Adapter.data, goodsId, supplierId, isOneAttr)) {
            dismiss()
        }
    }

    /**
     * Any exception here, such as an empty items or goodsattrName list, is caught and only
     * printed, which can leave the rows partly built.
     */
    fun setData(items: List<GoodAttrItemBean>, info: GoodDetailInfo) {
        try {
            goodsId = info.goodsId
            supplierId = info.supplier.supplierId
            // 商品信息
            BitmapManager.displayImageView(ivIcon, info.goodsThumb)
            BitmapManager.displayImageView(ivActivityIcon, info.activityIcon)
            tvPrice.text = info.minAndMaxPriceDesc

            quotaGoodsNumber = info.quotaGoodsNumber

            if (quotaGoodsNumber > 0) {
                tvLimit.visibility = View.VISIBLE
                tvLimit.text = "限购：" + info.quotaGoodsNumber + " 件"
            } else
                tvLimit.visibility = View.GONE

            // 规格列表
            val goodsattrName = info.goodsattrName

            // 是否是单规格
            isOneAttr = GoodDataUtil.isOneOrTwo(info.goodsattrName)
            // With one attribute level, the leaf options are the children of items[0], and the
            // second row with its divider is hidden.
            if (isOneAttr) {
                tvAttr2.visibility = View.GONE
                flAttr2.visibility = View.GONE
                vLine1.visibility = View.GONE
                tvAttr1.text = goodsattrName[0]

                val goodsDetailAttrItemVos = items[0].goodsDetailAttrItemVos

                // 创建列表
                attr1Adapter = GoodsAttrAdapter(activity, goodsDetailAttrItemVos)

                attr1Adapter.itemClick = { item ->
                    changeAttrs1(item)
                }

                flAttr1.adapter = attr1Adapter

                // Selecting the first leaf fills the price, stock and quantity before the user
                // clicks anything.
                changeAttrs1(goodsDetailAttrItemVos!![0])

            } else {
                tvAttr1.text = goodsattrName[0]
                tvAttr2.text = goodsattrName[1]
                // With two attribute levels, the first row lists the items themselves and each
                // carries its own second-level options.
                attr1Adapter = GoodsAttrAdapter(activity, items)
                attr1Adapter.itemClick = { item ->
                    // 切换成2的数据
                    attr2Adapter.selectedPosition = 0
                    attr2Adapter.replaceAll(item.goodsDetailAttrItemVos)
                    changeAttrs1(item.goodsDetailAttrItemVos[0])
                }
                flAttr1.adapter = attr1Adapter

                val goodsDetailAttrItemVos = items[0].goodsDetailAttrItemVos

                // 创建列表
                attr2Adapter = GoodsAttrAdapter(activity, goodsDetailAttrItemVos)
                attr2Adapter.itemClick = { item ->
                    changeAttrs1(item)
                }
                flAttr2.adapter = attr2Adapter
                changeAttrs1(goodsDetailAttrItemVos[0])
            }

        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Handles leaf selections from either row, so oneCurrentItem is always the item whose quantity
     * is being edited.
     */
    private fun changeAttrs1(item: GoodAttrItemBean) {
        oneCurrentItem = item

        tvPrice.text = "\u00A5" + item.currentPrice
        var stock = "库存 " + item.stock
        // A stock of zero or below replaces the count with an out-of-stock message.
        if (item.stock <= 0) stock = "库存不足"

        tvMoq.text = stock

        tvAttr.text = "已选 " + item.attributeItemName
        if (!isOneAttr) {
            // In two-level mode the summary joins the first row's current choice with this item,
            // for example "已选 Red XL".
            tvAttr.text = "已选 " + attr1Adapter.current.attributeItemName + " " + item.attributeItemName
        }
        // Writing the item's num into the field triggers the text watcher. change() then sees the
        // same number and does not rewrite the field again, which ends the cycle.
        changText(oneCurrentItem?.num.toString())
    }

    private fun minus() {
        oneCurrentItem?.minus()
        changText(oneCurrentItem?.num?.toString())
    }

    private fun add() {
        oneCurrentItem?.add()
        changText(oneCurrentItem?.num?.toString())
    }

    /**
     * toLong fails on input too large for a Long, and that failure is shown as the "数量太大" toast.
     */
    private fun change(text: String) {
        try {
            oneCurrentItem?.change(text.toLong())
            // The field is rewritten only when the item is at its maximum and its stored num
            // differs from what was typed. For example, typing 999 when num ends up as 50 replaces
            // the text with 50.
            if (oneCurrentItem != null && oneCurrentItem!!.isMaxBuy) {
                val newNum = text.toLong()
                if (newNum != oneCurrentItem!!.num)
                    changText(oneCurrentItem!!.num.toString())
            }
        } catch (t: Throwable) {
            TSUtils.show("数量太大")
        }
    }

    private fun changText(text: String?) {
        if (text != null) {
            etNum.setText(text)
            // Moves the cursor to the end of the new text so that further typing appends to it.
            etNum.setSelection(etNum.text.toString().length)
        }
    }

    fun show() {
        // The isShowing checks make repeated show or dismiss calls do nothing.
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    fun dismiss() {
        if (dialog.isShowing)
            dialog.dismiss()
    }
}
