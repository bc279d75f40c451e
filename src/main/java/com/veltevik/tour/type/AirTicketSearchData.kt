/*
 * Models a saved flight-search history response: Jackson fills the inherited header fields and a
 * "data" list of HistoryInfo entries, one per past search. HistoryInfo turns its raw fields into
 * the forms the app needs: a trip-type number, a passenger summary ending in a seat-class label
 * taken from app string arrays, a "&"-joined key=value request body, and a TourFlightPathData copy
 * of the route. The seat label depends on two things: sectionType picks the domestic or
 * international array, and seatCls picks the index into it. The two get*SeatIndex mappings must
 * therefore match the order of those arrays.
 */
package com.veltevik.tour.type

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.home.recommend.data.common.CommonApiHeaderData
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Unknown keys in the response, here and in HistoryInfo, are skipped instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class AirTicketSearchData(
): CommonApiHeaderData() {
    @JsonIgnoreProperties(ignoreUnknown = true)
    class HistoryInfo {
        @JsonProperty("tripTp") var tripType: String? = null            //rt, ow, mc
        @JsonProperty("viewTp") var viewTp: String? = null
        @JsonProperty("sectionTp") var sectionType: String? = null     //D:국내, I:국제
        @JsonProperty("arrNm") var cityArrival: String? = null      //도착도시
        @JsonProperty("arrCd") var airportArrival: String? = null   //도착공항코드
        @JsonProperty("depNm") var cityDeparture: String? = null    //출발도시
        @JsonProperty("depCd") var airportDeparture: String? = null //출발공항코드
        @JsonProperty("depDd") var departureDate: String? = null    //출발날자
        @JsonProperty("rtnDd") var arrivalDate: String? = null      //도착날자
        @JsonProperty("seatCls") var seatCls: String? = null        //좌석등급
        @JsonProperty("adtCnt") var adult: Int = 0                  //성인수
        @JsonProperty("chdCnt") var child: Int = 0                  //소아수
        @JsonProperty("infCnt") var baby: Int = 0                   //유아수
        @JsonProperty("updateDt") var updateDt: String? = null      //업데이트날자
        @JsonProperty("arrAltImgUrl") var arrAltImgUrl: String? = null//기본이미지

        /**
         * Never read from or written to JSON; it stays 0 until a caller sets it.
         */
        @JsonIgnore
        var listIndex = 0                                           //리스트에서 차지하는 위치

        /**
         * Parses updateDt into epoch milliseconds; a null or unparseable value gives 0L. A new
         * formatter is built on each read, so no formatter instance is shared between callers.
         */
        val updateInfo: Long
            get() {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA)
                val text = updateDt ?: return 0L
                return try { sdf.parse(text)?.time ?: 0L } catch (e: ParseException) { 0L }
            }

        /**
         * Joins the three counts with dashes, e.g. adult 2, child 1, baby 0 gives "2-1-0".
         */
        val person: String
            get() = "$adult-$child-$baby"

        // 0: round trip, 1: one way (also the default), 2: multi city
        val type: Int
            get() {
                // The match ignores case, and a null tripType also falls to the default 1.
                return when (tripType?.lowercase()) {
                    "rt" -> 0
                    "ow" -> 1
                    "mc" -> 2
                    else -> 1
                }
            }

        /**
         * Lists only the non-zero counts, e.g. adult 2 and baby 1 gives "성인2, 유아1", then appends "
         * / " and the seat label. When all counts are 0 the result is an empty string and no
         * resources are read.
         */
        val memebersInfo: String
            get() {
                val builder = StringBuilder()
                if (adult > 0) {
                    appendMemberCount(builder, "성인", adult)
                }
                if (child > 0) {
                    appendMemberCount(builder, "소아", child)
                }
                if (baby > 0) {
                    appendMemberCount(builder, "유아", baby)
                }
                if (builder.isNotEmpty()) {
                    builder.append(" / ")

                    var resId = 0
                    var index = 0
                    // Only "D", in either case, selects the domestic array; a null or any other
                    // sectionType selects the international one.
                    if (sectionType.equals("D", true)) {
                        index = getDomesticSeatIndex()
                        resId = R.array.tour_domestic_seat
                    } else {
                        index = getInternationalSeatIndex()
                        resId = R.array.tour_international_seat
                    }
                    val context = TmonApp.getApp()
                    val buff = context.resources.getStringArray(resId)
                    // Unknown seat codes give index 0, so the first entry of the chosen array acts
                    // as the fallback label.
                    builder.append(buff[index])
                }
                return builder.toString()
            }

        /**
         * Puts a comma before each entry except the first, which it detects by the builder still
         * being empty.
         */
        fun appendMemberCount(builder: StringBuilder, type: String?, count: Int) {
            if (builder.toString().isNotEmpty()) {
                builder.append(", ")
            }
            builder.append(type)
            builder.append(count.toString())
        }

        /**
         * Builds a form-style body. Null optional fields are left out, e.g. sectionType "I",
         * tripType "rt", adult 1 and no other optional fields gives
         * "sectionType=I&tripType=rt&adultCount=1&childCount=0&infantCount=0".
         */
        val bodyData: ByteArray
            get() {
                val builder = StringBuilder()

                if (sectionType != null) {
                    appendSeparator(builder)
                    builder.append("sectionType=")
                    builder.append(sectionType)
                }

                if (viewTp != null) {
                    appendSeparator(builder)
                    builder.append("viewType=")
                    builder.append(viewTp)
                }


                if (tripType != null) {
                    appendSeparator(builder)
                    builder.append("tripType=")
                    builder.append(tripType)
                }

                if (airportDeparture != null) {
                    appendSeparator(builder)
                    builder.append("departureCode=")
                    builder.append(airportDeparture)
                }

                if (airportArrival != null) {
                    appendSeparator(builder)
                    builder.append("arrivalCode=")
                    builder.append(airportArrival)
                }

                if (departureDate != null) {
                    appendSeparator(builder)
                    builder.append("departureDate=")
                    builder.append(departureDate)
                }

                if (arrivalDate != null) {
                    appendSeparator(builder)
                    builder.append("returnDate=")
                    builder.append(arrivalDate)
                }

                if (seatCls != null) {
                    appendSeparator(builder)
                    builder.append("seatClass=")
                    builder.append(seatCls)
                }

                // The three counts are always sent, even when they are 0.
                appendSeparator(builder)
                builder.append("adultCount=")
                builder.append(adult.toString())

                appendSeparator(builder)
                builder.append("childCount=")
                builder.append(child.toString())

                appendSeparator(builder)
                builder.append("infantCount=")
                builder.append(baby.toString())

                // Kotlin's toByteArray() encodes as UTF-8 by default.
                return builder.toString().toByteArray()
            }

        /**
         * Adds "&" only when something has already been written, so the body never starts with a
         * separator.
         */
        fun appendSeparator(builder: StringBuilder) {
            if (builder.isEmpty()) {
                return
            }

            builder.append("&")
        }

        /**
         * Copies the route fields into a new TourFlightPathData; seatCls and the counts are not
         * carried over.
         */
        fun convertToTourFlisghtPathData(): TourFlightPathData {
            val pathData = TourFlightPathData()

            pathData.cityArrival = cityArrival
            pathData.airportArrival = airportArrival

            pathData.airportDeparture = airportDeparture
            pathData.arrivalDate = arrivalDate

            pathData.cityDeparture = cityDeparture
            pathData.departureDate = departureDate

            // Both flags are true unless sectionType is "i" ignoring case, so a null sectionType
            // counts as domestic.
            pathData.domesticArrival = sectionType?.lowercase() != "i"
            pathData.domesticDeparture = sectionType?.lowercase() != "i"

            pathData.last_index = false
            return pathData
        }

        /**
         * Maps the international codes p, c and f to indexes 1 to 3 in tour_international_seat; a
         * null or other code gives 0.
         */
        fun getInternationalSeatIndex(): Int {
            var index = 0
            when(seatCls?.lowercase()) {
                "p" -> {
                    index = 1
                }
                "c" -> {
                    index = 2
                }
                "f" -> {
                    index = 3
                }
            }
            return index
        }

        /**
         * Maps the domestic codes b, w, a, c and s to indexes 1 to 5 in tour_domestic_seat; a null
         * or other code gives 0. "c" maps to 4 here but to 2 in the international mapping.
         */
        fun getDomesticSeatIndex(): Int {
            var index = 0
            when(seatCls?.lowercase()) {
                "w" -> {
                    index = 2
                }
                "b" -> {
                    index = 1
                }
                "a" -> {
                    index = 3
                }
                "c" -> {
                    index = 4
                }
                "s" -> {
                    index = 5
                }
            }
            return index
        }
    }

    /**
     * The header values default to 0 and null when the response lacks them.
     */
    @JsonProperty("httpCode")
    override val httpCode: Int = 0

    @JsonProperty("httpStatus")
    override val httpStatus: String? = null

    /**
     * The list of past searches, null when "data" is absent; only code inside this class can
     * assign it.
     */
    @JsonProperty("data")
    var historyInfo: ArrayList<HistoryInfo>? = null
        private set
}
