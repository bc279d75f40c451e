/*
 * Room table of chat messages, each tied to a session row. Deleting or renumbering a session
 * deletes or renumbers its messages. Dates are stored through DateConverter. The type string and
 * the row id back the TypedMessageInterface methods.
 */
package com.veltevik.chat.refac.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.veltevik.chat.refac.db.converter.DateConverter
import com.veltevik.chat.refac.ui.chat.model.MessageType
import com.veltevik.chat.refac.ui.chat.model.TypedMessageInterface
import java.util.Date
import java.util.UUID

@Entity(
    foreignKeys = [ForeignKey(
        entity = SessionEntity::class,
        parentColumns = ["sessionId"],
        childColumns = ["sessionId"],
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE
    )],
    indices = [Index(value = ["sessionId"])]
)
@TypeConverters(DateConverter::class)
data class MessageEntity(
    var type: String,
    // #chat 세션
    var sessionId: Int = 0,
    // #chat 메시지 아이디 --> auto increment
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    // #chat 메시지 uuid
    var uuid: String = UUID.randomUUID().toString()
) : TypedMessageInterface {
    /**
     * Finds the MessageType whose value equals the stored string, and falls back to UNKNOWN when
     * none matches.
     */
    override fun type(): MessageType = MessageType.values().find { type == it.value } ?: MessageType.UNKNOWN

    /**
     * Before insert the id is still 0, which autoGenerate treats as unset, so every unsaved
     * message shares key 0.
     */
    override fun key(): Int = id

    /////////////////////////////////////////////// * MessageModel - START

    var userId: Int = 0
    /**
     * Body fields are still Room columns, but the data class equals, hashCode, copy and toString
     * leave them out.
     */
    var message: String? = null
    var image: String? = null
    var imageWidth: Int = 0
    var imageHeight: Int = 0
    /**
     * Set when the object is built, not when the row is inserted.
     */
    var date: Date? = Date()
    var isSeen: Boolean = false
    var imgUrl: String? = null
    var title: String? = null
    var titleMsg1: String? = null
    var price: Double = 0.0
    var senderId: Int = 0
    var emotionId: Int = 0
    var url: String? = null
    var jsonBtns: String? = null
    var filePath: String? = null
    var orderId: Long = 0
    var productId: Long = 0
    var dealType: String? = null
    var dealId: Long? = null
    var description: String? = null
    var claimType: String? = null
    var orderState: String? = null
    var orderDate: Date? = null
    var endDate: Date? = null
    var state: String? = null
    var options: String? = null
    var postType: String? = null
    var isEnabled: Boolean = true
    var click: String? = null
    var tipTitle: String? = null
    var targetUrl: String? = null
    var callbackDate: String? = null
    var callbackTime: String? = null
    var callbackProduct: String? = null
    /**
     * Unlike the other text fields, it is non-null and defaults to an empty string.
     */
    var surveyUrl: String = ""
    var localState: String? = null
    var count: Int = 0
    var crtNo: Long = 0
    var isSuperMartGroupOrder = false
    var voteResult: Boolean = false

    /**
     * Stored as a column like the other body fields, since nothing marks it to be ignored.
     */
    var isOwnerMe = false
    /////////////////////////////////////////////// * MessageModel - END
}
