/*
 * Models the steps of a self-service inquiry screen as a sealed hierarchy, so a when over
 * SelfInquireStep can be checked for exhaustiveness. Each step records currentStep out of maxStep,
 * which is 2 for every step. Steps that carry data are classes whose var fields are filled in
 * after construction.
 */
package com.veltevik.chat.refac.ui.inquire.model

import android.os.Bundle
import com.veltevik.chat.refac.repository.model.ChatEnvironment
import java.util.Date

sealed class SelfInquireStep(val currentStep: Int, val maxStep: Int = 2) {

    class Category : SelfInquireStep(2){
        var categoryData : List<InquireCategoryModel>? = null
    }

    class CategoryDetail : SelfInquireStep(2){
        var categoryData : List<InquireCategoryModel>? = null
    }

    /**
     * Object steps are single shared instances, while class steps give a fresh instance on each
     * construction.
     */
    object SelfSolvedSuccess : SelfInquireStep(2)
    class ConnectToChat : SelfInquireStep(2){
        var bundle : Bundle? = null
    }
    class ConnectToSelfChat : SelfInquireStep(2) {
        var bundle : Bundle? = null
    }

    class DealPreview : SelfInquireStep(1) {
        /**
         * These fields start at zero or empty values, with orderDate at the epoch, yet their types
         * still accept null.
         */
        var orderDate: Date? = Date(0)
        var type: String? = ""
        var dealNo: Long? = 0L
        var buyNo: Long? = 0L
        var title: String? = ""
        var option: String? = ""
        var imageUrl: String? = ""
        var price: Double? = 0.0
        var isSuperMartGroupDeal = false
        var isSuperMartGroupOrder = false
        var envOrder : ChatEnvironment.LaunchBundleModel.Order? = null
        var jsonPreselectDeal : String? = null
        var claimStatus : String? = ""
    }
    object UserNoResponse : SelfInquireStep(2)
    object StillCurious: SelfInquireStep(2)
    object SelectDeal : SelfInquireStep(1)
    object NoQuestionType : SelfInquireStep(2)

    /**
     * Loading, Welcome and Dialog use step 0; DealPreview and SelectDeal use step 1; all others
     * use step 2.
     */
    object Loading : SelfInquireStep(0)

    object Welcome : SelfInquireStep(0)

    object ChatComplete : SelfInquireStep(2)

    object ChatCompleteOnce : SelfInquireStep(2)

    object CheckingChatCompleted : SelfInquireStep(2)

    class Dialog : SelfInquireStep(0) {
        var message: CharSequence? = null
        var positiveButton: DialogButton? = null
        var negativeButton: DialogButton? = null

        class DialogButton {
            var name: CharSequence? = null
            var onClick: (() -> Unit)? = null
        }
    }
    object Result : SelfInquireStep(2)
}
