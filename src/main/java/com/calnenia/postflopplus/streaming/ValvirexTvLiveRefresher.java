/*
 * Pulls the live schedule from the server and stores it: refresh fetches JSON from FETCH_PATH,
 * parses it into a ValvirexTvLiveSchedule and passes it to the schedule service with notifications
 * turned off.
 */
package com.calnenia.postflopplus.streaming;

import android.content.Context;

import com.calnenia.postflopplus.broker.NoPokerDbContentException;
import com.calnenia.postflopplus.broker.ValvirexPlusServerBroker;
import com.calnenia.postflopplus.util.json.JsonHandler;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import org.apache.commons.lang.StringUtils;

public class ValvirexTvLiveRefresher {

    private static final String FETCH_PATH = "tv/fetchLiveSchedule";
    private final Context context;
    private final ValvirexPlusServerBroker broker;
    private final ValvirexTvLiveScheduleService tvLiveScheduleService;

    public ValvirexTvLiveRefresher(Context context) {
        this.context = context;
        this.broker = new ValvirexPlusServerBroker(context);
        this.tvLiveScheduleService = new ValvirexTvLiveScheduleService(context);
    }

    public void refresh(){
        try {
            // A blank or null response leaves the stored schedule unchanged; a
            // NoPokerDbContentException is logged and not rethrown, so callers do not see that
            // failure.
            String json = broker.fetchContent(FETCH_PATH);
            if(StringUtils.isNotBlank(json)){
                ValvirexTvLiveSchedule valvirexTvLiveSchedule = JsonHandler.fromJson(json, ValvirexTvLiveSchedule.class);
                ValvirexPlusLogger.i("Found refreshed live schedule: " + valvirexTvLiveSchedule);
                // Passing false means the schedule is saved but no live notification fires from
                // this path.
                tvLiveScheduleService.updateSchedule(valvirexTvLiveSchedule, false);
            }
        } catch (NoPokerDbContentException e) {
            ValvirexPlusLogger.e("Failed to fetch a live tv schedule ... very bad", e);
        }
    }
}
