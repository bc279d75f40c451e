// Stand-in for the Kakao SDK v2 template models; see KakaoSdk.kt.
package com.kakao.sdk.template.model

class Link(
    val webUrl: String? = null,
    val mobileWebUrl: String? = null,
    val androidExecutionParams: Map<String, String>? = null,
    val iosExecutionParams: Map<String, String>? = null
)

class Content(
    val title: String?,
    val imageUrl: String?,
    val link: Link,
    val description: String? = null,
    val imageWidth: Int? = null,
    val imageHeight: Int? = null
)

class Button(val title: String, val link: Link)

/**
 * social takes Any here, where the Kakao SDK takes its own Social type.
 */
class FeedTemplate(
    val content: Content,
    val social: Any? = null,
    val buttons: List<Button>? = null,
    val buttonTitle: String? = null
)
