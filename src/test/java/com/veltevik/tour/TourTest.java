/*
 * Checks two stored histories in the tour helper. The recent destinations list keeps three
 * entries, newest first, and matches repeats without regard to case. The flight search history
 * drops searches that departed before today. Both go only through Tour's save and get methods, so
 * the tests depend on that stored state, not on any screen.
 */
package com.veltevik.tour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.veltevik.tour.type.TourFlightPathList;
import com.veltevik.tour.type.TourSearchCityData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TourTest {
    private static TourSearchCityData city(String viewWord) {
        TourSearchCityData data = new TourSearchCityData();
        data.viewWord = viewWord;
        return data;
    }

    private static List<String> recentCities() {
        List<String> words = new ArrayList<>();
        for (TourSearchCityData data : Tour.getPrefCityDataList()) {
            words.add(data.viewWord);
        }
        return words;
    }

    @Test
    public void recentDestinationsKeepTheNewestThreeWithoutRepeats() {
        Tour.savePrefCityData(city("Osaka"));
        Tour.savePrefCityData(city("Tokyo"));
        Tour.savePrefCityData(city("Paris"));
        Tour.savePrefCityData(city("Rome"));
        // Four saves with a limit of three: Osaka, the oldest, is dropped, and the rest come back
        // newest first.
        assertEquals(List.of("Rome", "Paris", "Tokyo"), recentCities());

        // Picking a listed place again moves it to the front, matched without regard to case.
        Tour.savePrefCityData(city("tokyo"));
        assertEquals(List.of("tokyo", "Rome", "Paris"), recentCities());
    }

    @Test
    public void flightSearchHistoryDropsSearchesThatDepartedBeforeToday() {
        // With nothing saved, the getter returns null rather than an empty list.
        assertNull(Tour.getPrefFlightSearchList());

        Calendar day = Calendar.getInstance();
        // Yesterday's date is written with the API date format, and adding one day then gives
        // today's date in that same format.
        day.add(Calendar.DATE, -1);
        TourFlightPathList past = new TourFlightPathList();
        past.url = "https://shop.example/flight/past";
        past.getFlightFirstData().departureDate = Tour.getSimpleDateFormat(Tour.DATE_FORMAT_API, day.getTime());
        day.add(Calendar.DATE, 1);
        TourFlightPathList today = new TourFlightPathList();
        today.url = "https://shop.example/flight/today";
        today.getFlightFirstData().departureDate = Tour.getSimpleDateFormat(Tour.DATE_FORMAT_API, day.getTime());

        Tour.savePrefFlightSearchList(past);
        Tour.savePrefFlightSearchList(today);
        List<TourFlightPathList> kept = Tour.getPrefFlightSearchList();
        // Two searches were saved but only today's survives. The cut-off keeps a search departing
        // today and drops one from the day before.
        assertEquals(1, kept.size());
        assertEquals(today.url, kept.get(0).url);
    }
}
