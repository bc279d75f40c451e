/*
 * Shows a trip sub-home screen that puts the base search view inside its own toolbar layout and
 * reacts to a city picked on another screen. newInstance stores the launch body in the arguments
 * before the fragment is attached. onCreateView nests the base view in layout_info and then makes
 * sure the body has a search object. A REQ_LOCATE result hands the chosen city to setLocateArray
 * and then opens the sub list through goSubList.
 */
package com.veltevik.tour

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.veltevik.R
import com.veltevik.tour.type.TourSearchCityData
import com.veltevik.tour.type.TourSubHomeBody
import com.veltevik.tour.type.TourSubHomeBodySearch
import com.veltevik.tour.type.TourSubHomeType

class TourTripHomeFragment : TourSearchBaseFragment() {

    companion object {

        @JvmStatic
        fun newInstance(body: TourSubHomeBody?): TourTripHomeFragment {
            val fragment = TourTripHomeFragment()
            // Resolves to the TourSubHomeBody overload below, not Fragment's own
            // setArguments(Bundle).
            fragment.setArguments(body)
            return fragment
        }
    }

    /**
     * Replaces any existing arguments with a new Bundle; a null body is still stored under the key
     * as a null entry.
     */
    fun setArguments(body: TourSubHomeBody?) {
        val args = Bundle()
        args.putParcelable("com.veltevik.EXTRA_LAUNCH_PARAM", body)
        arguments = args
    }

    /**
     * Leaves an existing search object as it is; onActivityResult writes it.search.dateOpType, so
     * it must not be null by then.
     */
    fun initSearch() {
        if (mBody.search == null) {
            mBody.search = TourSubHomeBodySearch()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_tour_trip_home, container, false)

        // If the base layout throws or is null, the hosting activity is closed.
        val layoutMain = try {
            super.onCreateView(inflater, container, savedInstanceState)
        } catch (e: Exception) {
            null
        }

        if (layoutMain == null) {
            mActivity.finish()
            return null
        }

        root.findViewById<TextView>(R.id.tour_toolbar_title).text = mBody.title
        root.findViewById<View>(R.id.btn_toolbar_back).setOnClickListener { onBackClick() }
        // The base view sits in layout_info, below this fragment's toolbar.
        root.findViewById<LinearLayout>(R.id.layout_info).addView(layoutMain)
        initSearch()

        return root
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only REQ_LOCATE is handled, and any other request code is ignored.
        when (requestCode) {
            Tour.REQ_LOCATE -> {
                // A cancelled or failed pick leaves the search state unchanged.
                if (resultCode != Activity.RESULT_OK) return

                val extras = data?.extras
                if (extras != null) {
                    val cityData = extras.getParcelable<TourSearchCityData>("extra_tour_parcel_item")
                    if (cityData != null) {
                        this.setLocateArray(cityData)

                        mBody?.let {
                            // Only PACKAGE_FREETRIP forces dateOpType to "or"; every type still
                            // goes on to goSubList once the city is set.
                            if (mSubHomeType == TourSubHomeType.PACKAGE_FREETRIP) {
                                it.search.dateOpType = "or"
                            }
                            goSubList()
                        }
                    }
                }
            }
        }
    }

    /**
     * Back closes the whole hosting activity rather than popping a fragment.
     */
    private fun onBackClick() {
        mActivity?.finish()
    }
}
