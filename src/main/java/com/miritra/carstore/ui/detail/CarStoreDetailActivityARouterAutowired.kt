/*
 * On injection, copies the activity's "businessId" intent extra into its field and also looks up
 * ARouter's SerializationService.
 */
package com.miritra.carstore.ui.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CarStoreDetailActivity$$ARouter$$Autowired` : ISyringe {
    @JvmField
    var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: CarStoreDetailActivity = target as CarStoreDetailActivity
        substitute.businessId = substitute.intent.getStringExtra("businessId")
    }
}
