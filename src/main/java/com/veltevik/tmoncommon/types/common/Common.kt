/*
 * Holds string constants that serve as codes for view types, list layouts, landing targets,
 * content and card kinds, error kinds, deal list kinds, argument keys and aliases. Each group is a
 * nested interface whose companion object holds compile-time const vals, so each interface works
 * only as a namespace and nothing here keeps state. Three marker annotations with runtime
 * retention sit beside the constants but check nothing themselves. Several values repeat across
 * groups, so a match by value succeeds under either name.
 */
package com.veltevik.tmoncommon.types.common

interface Common {

    interface ViewType {
        companion object {
            const val BEST = "best"
            const val LOCAL = "local"
            const val SUPERMART = "supermart"
            const val TOUR = "tour"
            const val FASHION = "fashion_beauty"
            const val LOTTE_DEPARTMENT = "department_store_lotte"

            /**
             * TRAVEL_PREFIX is the shared start of the three travel view types below, so a
             * startsWith test on it matches each of them, e.g. "travel_flight" and
             * "travel_overseas".
             */
            const val TRAVEL_PREFIX = "travel_"
            const val TRAVEL_FLIGHT = "travel_flight"
            const val TRAVEL_DOMESTIC = "travel_domestic"
            const val TRAVEL_OVERSEAS = "travel_overseas"
        }
    }

    /**
     * Runtime retention keeps this annotation readable through reflection; it has no members, so
     * it can only mark an element.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Title

    interface LivePlanLabel {
        companion object {
            const val LIVE = "LIVE"
            const val REDAY = "READY"
            const val NONE = "NONE"
        }
    }

    interface ListViewType {
        companion object {
            /**
             * These codes are short strings compared by exact value, so case matters: "n" does not
             * equal NORMAL.
             */
            const val NORMAL = "N"
            const val WIDE = "W"
            const val HALF = "H"
            const val MART = "M"
            const val SOHO_RECOMMEND = "SR"
            const val SOHO_SHOP = "SS"
            const val SOHO_MAN_FASHION_HOME = "MS"
            const val SOHO_WOMAN_FASHION_HOME = "WS"
            const val SOHO_WIDE = "SW"
            const val NORMAL_SPECIAL = "NS"
            /**
             * BRAND_SHOP here is "BS" while ContentType.BRAND_SHOP is "brandshop", so the same
             * name means different values in different groups and must be qualified by its
             * interface.
             */
            const val BRAND_SHOP = "BS"
            const val TOUR_INTERNATIONAL = "IT" //해외특가
            const val TOUR_DOMESTIC = "DT" //국내특가
            const val TOUR_JEJU = "JT" //제주특가
            const val TOUR_PENSION = "PD" //펜션
        }
    }

    interface LandingType {
        companion object {
            const val LIVE_DETAIL = "LIVE_DETAIL"
            const val LIVE_SCHEDULE = "LIVE_SCHEDULE"

            const val HOME_FIXED_TAB = "HOME_FIXED_TAB"
            const val HOME_GROUP_TAB = "HOME_GROUP_TAB"
            const val HOME_SPECIAL_TAB = "HOME_SPECIAL_TAB"

            const val DEAL = "DEAL" // 상품상세
            const val SPECIAL_PRICE = "SPECIAL_PRICE"

            const val CATEGORY = "CATEGORY"

            const val PAGE = "PAGE" // 내부페이지
            const val PLAN = "PLAN" // 기획전 상세

            const val AT_STORE = "AT_STORE"
            const val TVON_LIVE = "TVON_LIVE" //실시간방송 상세

            /**
             * URL and URL_NAVI are separate codes, so a check for URL does not also catch
             * URL_NAVI.
             */
            const val URL = "URL" // web url
            const val URL_NAVI = "URL_NAVI" // 지도 네비앱 연동
        }
    }

    interface ContentType {
        companion object {
            const val BRAND_SHOP = "brandshop"
            const val SOHO_MALL = "sohoshop"
            const val SOHO_RECOMMEND = "sohorecommend"
            const val SOHO = "soho"
            const val OVERALL = "overall"
        }
    }

    interface CardViewType {
        companion object {
            const val LOCAL = "LOCAL"
            const val MULTIBIZ = "MULTIBIZ"
            const val STORE = "STORE"
        }
    }

    interface Error {
        /**
         * Nested inside Error, this marker has runtime retention and no members, like Title and
         * AliasType.
         */
        @Retention(AnnotationRetention.RUNTIME)
        annotation class Type
        companion object {
            const val TYPE_NO_EXIST = "no_exist" //no exist data
            const val TYPE_NONE = "noError"   //no error
            const val TYPE_NO_CHANNEL = "no_channel" //no channel
            const val TYPE_READY = "readey"   //ready
            const val TYPE_END = "end"  //end
            const val TYPE_NETWORK = "network" //network error
            const val TYPE_SERVER = "server"  //server error
            const val TYPE_EMPTY_DATA = "data"  //no data error
        }
    }

    interface DealListType {
        companion object {
            const val NORMAL = "D"
            const val LEGACY = "LD"
            const val CATEGORY_DEAL = "CD"
            const val CATEGORY_RANKED = "CR"
            const val TOUR_CATEGORY = "TD"
        }
    }

    interface Key {
        companion object {
            /**
             * A value stored under one of these key names is found again only if the reader uses
             * the same constant.
             */
            const val ARGS = "args"
            const val ALIAS = "alias"
            const val SERIAL = "serial"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class AliasType


    interface Alias {
        companion object {

            /**
             * Group codes are two uppercase letters, unlike the lowercase page aliases below.
             */
            const val FASHION_GROUP = "FV"
            const val SHOPPING_GROUP = "SH"
            const val TICKET_GROUP = "TI"
            const val MART_GROUP = "SM"
            const val LOTTE_DEP_GROUP = "LT"

            const val HOME = "home"
            const val LOCAL = "local"
            const val PLAN = "plan"

            const val LOCAL_NEAR = "near"

            /**
             * MART_BEST and MART_FAVORITE equal the top-level ALIAS_BEST and ALIAS_FAVORITE
             * ("mart_best", "mart_freq"), so either name compares equal.
             */
            const val MART_BEST = "mart_best"
            const val MART_FAVORITE = "mart_freq"
            const val MART_FOOD = "mart_food"
            const val MART_LIFE = "mart_life"
            const val MART_BABY = "mart_baby"
        }
    }

    companion object {

        const val OPTION_SELECT = "옵션상세선택"

        // marts
        const val TITLE_MART = "슈퍼마트"
        const val TITLE_MART_BEST = "Best"
        const val TITLE_MART_FAVORITE = "자주 산 생필품"
        const val TITLE_MART_FOOD = "마트_식품"
        const val TITLE_MART_LIFE = "마트_생활"
        const val TITLE_MART_BABY = "마트_육아"
        const val WON = "원"

        // aliases
        const val ALIAS_MART = "mart"
        const val ALIAS_SPECIAL = "special"
        /**
         * ALIAS_BEST, ALIAS_FOOD, ALIAS_LIFE and ALIAS_BABY repeat the Alias.MART_* values one for
         * one.
         */
        const val ALIAS_BEST = "mart_best"
        const val ALIAS_FOOD = "mart_food"
        const val ALIAS_LIFE = "mart_life"
        const val ALIAS_BABY = "mart_baby"
        const val ALIAS_FAVORITE = "mart_freq"

        // MART 등
        const val ALIAS_MART_GROUP = "SM"

        /**
         * ALIAS_SPECIAL_PRICE holds the same value as LandingType.SPECIAL_PRICE, while
         * ALIAS_SPECIAL is the lowercase "special", so these two do not match each other.
         */
        const val ALIAS_SPECIAL_PRICE = "SPECIAL_PRICE"

        // 투어
        const val ALIAS_TOUR = "TOUR"


        const val ALIAS_LOTTE_DEPARTMENT = "lotte"
        /**
         * The group code "LT" equals Alias.LOTTE_DEP_GROUP, while the alias on the line above is
         * the lowercase "lotte".
         */
        const val ALIAS_LOTTE_DEPARTMENT_GROUP = "LT"
        const val ALIAS_SOHO_SHOP_MEN = "SOHO_SHOP_MEN"
        const val ALIAS_SOHO_SHOP_WOMEN = "SOHO_SHOP_WOMEN"

        // 꿀벌
        const val ALIAS_HONEY = "HONEY"

        /**
         * Like ALIAS_TOUR and ALIAS_HONEY, this alias is all uppercase, so an exact comparison
         * with a lowercase string fails.
         */
        const val ALIAS_SUPER = "SUPER"
    }


}
