package com.welvetec.statistics;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvetec.opendoor.Logger2;
import com.welvetec.opendoor.config.ConfigStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Times each open-door (and card) attempt: the start, the time each section was reached, and the
 * outcome. Finished records are cached in ConfigStore and uploaded by StatisticsManager.
 */
public final class StatisticsHelper {
    private static final String TAG = "QC202/StatisticsHelper";
    private static final String CACHE_KEY = "time_cost_records";
    // At most this many records wait for upload; older ones are dropped.
    private static final int MAX_CACHE = 50;

    /**
     * Sections of an attempt in the order they happen (progress is only reported forward).
     */
    public enum OpenDoorsection {
        GET_DEVICE_LIST,
        BLE_OPEN,
        BLE_SCAN_DEVICE,
        BLE_SEND_ADVERTISER,
        BLE_CONNECT_DEVICE,
        BLE_SEND_DATA
    }

    /**
     * One timed attempt, as uploaded.
     */
    public static class TimeCostRecord {
        public String app_user_id;
        public String mac;
        public String app_id;
        public int type;
        public int result_code;
        public long start_time;
        public long total_cost;
        public Map<String, Long> section_cost = new LinkedHashMap<>();
    }

    private static final class InstanceHolder {
        static final StatisticsHelper instance = new StatisticsHelper();
    }

    public static StatisticsHelper getInstance() {
        return InstanceHolder.instance;
    }

    private final Gson gson = new Gson();
    private TimeCostRecord current;

    public synchronized void startRecordTimeCost(String appUserId) {
        current = new TimeCostRecord();
        current.app_user_id = appUserId;
        current.start_time = System.currentTimeMillis();
    }

    /**
     * Notes the time from the start to this section; a section keeps its first time.
     */
    public synchronized void recordTimeCost(OpenDoorsection section) {
        if (current == null || section == null || current.section_cost.containsKey(section.name())) {
            return;
        }
        current.section_cost.put(section.name(), System.currentTimeMillis() - current.start_time);
    }

    /**
     * Finishes the attempt with its outcome and caches it for upload. Without a started record
     * (card operations), the record starts and ends now.
     */
    public synchronized void commitTimeCostRecord(String mac, int type, int resultCode, String appId) {
        TimeCostRecord record = current != null ? current : new TimeCostRecord();
        if (record.start_time == 0) {
            record.start_time = System.currentTimeMillis();
        }
        current = null;
        record.mac = mac;
        record.type = type;
        record.result_code = resultCode;
        record.app_id = appId;
        record.total_cost = System.currentTimeMillis() - record.start_time;
        List<TimeCostRecord> cached = getCachedRecords();
        cached.add(record);
        while (cached.size() > MAX_CACHE) {
            cached.remove(0);
        }
        saveCachedRecords(cached);
        Logger2.log(TAG, "commitTimeCostRecord " + gson.toJson(record));
    }

    /**
     * Sends the cached records; they are removed once the server took them.
     */
    public void uploadCacheTimeCostRecord() {
        final List<TimeCostRecord> records;
        synchronized (this) {
            records = getCachedRecords();
        }
        if (records.isEmpty()) {
            return;
        }
        StatisticsManager.getInstance().uploadTimeCostRecords(gson.toJson(records), new StatisticsManager.UploadListener() {
            @Override
            public void onUploaded() {
                synchronized (StatisticsHelper.this) {
                    List<TimeCostRecord> now = getCachedRecords();
                    // Records committed during the upload stay for the next one. Trimming (or
                    // another upload) may have dropped sent ones: only those still at the front go.
                    int sent = Math.min(records.size(), now.size());
                    while (sent > 0 && !gson.toJson(now.subList(0, sent)).equals(
                            gson.toJson(records.subList(records.size() - sent, records.size())))) {
                        sent--;
                    }
                    saveCachedRecords(new ArrayList<>(now.subList(sent, now.size())));
                }
            }
        });
    }

    synchronized List<TimeCostRecord> getCachedRecords() {
        String json = ConfigStore.getInstance().getString(CACHE_KEY, null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<TimeCostRecord> list = gson.fromJson(json, new TypeToken<List<TimeCostRecord>>() {}.getType());
        return list == null ? new ArrayList<TimeCostRecord>() : list;
    }

    private void saveCachedRecords(List<TimeCostRecord> records) {
        ConfigStore.getInstance().putString(CACHE_KEY, gson.toJson(records));
    }
}
