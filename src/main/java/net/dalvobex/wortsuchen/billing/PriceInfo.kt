/*
 * Callback through which billing code hands prices and SkuDetails lists back.
 */
package net.dalvobex.wortsuchen.billing

import com.android.billingclient.api.SkuDetails

interface PriceInfo {
    fun ThePurchaseInfo(sku : String, price : String)
    fun theSKUList(skulist : List<SkuDetails>)
}
