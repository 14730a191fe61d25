/*
 * Runs once at startup as a command-line runner and rebuilds the wide vehicle table from nrvp
 * data. It first pages the cached vehicle rows into a map keyed by vehicleId_terminalId. It then
 * pages all vehicles 50 at a time, overlays cached status, location, alarm and job fields on each
 * match, computes sleep and inventory days, and writes each page back to nrvp with up to three
 * attempts. Bound vehicles also get a JSON entry in the Redis hash device:info. After paging, all
 * enriched rows go to the bigdata and farm services in chunks of 1000, and vehicles returned by
 * the deletion query are removed from all three stores.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.runner;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.boot.CommandLineRunner;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.NrvpMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.VehicleInfo;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.BigdataService;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.FarmService;
import uml.tech.bigdata.sdkredis.ext.StringRedisTemplateExt;

/**
 * 定时从nrvp为中心的表同步到大宽表
 *
 */
@Order(1)
@Component
public class SyncRunner implements CommandLineRunner {
    /**
     * Shared Redis client: setSleepDays reads farm:realtime:<did> values through it, and run
     * writes the device:info hash through it.
     */
    public final StringRedisTemplateExt stringRedisTemplateExt;
    final NrvpMapper nrvpMapper;
    final BigdataService bigdataService;
    final FarmService farmService;
    Log log = LogFactory.get();
    /**
     * Parses the JSON stored under farm:realtime:<did> into a string map in setSleepDays.
     */
    ObjectMapper objectMapper = new ObjectMapper();

    public SyncRunner(NrvpMapper nrvpMapper, StringRedisTemplateExt stringRedisTemplateExt, BigdataService bigdataService, FarmService farmService) {
        this.nrvpMapper = nrvpMapper;
        this.stringRedisTemplateExt = stringRedisTemplateExt;
        this.bigdataService = bigdataService;
        this.farmService = farmService;
    }

    /**
     * Does the whole sync in one call. The cache map must be fully loaded before the second paging
     * loop, because every enrichment looks up that map. An exception from a mapper or service call
     * outside the retry loop propagates out of run.
     */
    @Override
    public void run(String... args) throws Exception {

        // Snapshot of cached vehicle rows keyed as vehicleId_terminalId; for example, vehicle 42
        // with terminal 7 gives 42_7. A later row with the same key overwrites the earlier one.
        Map<String, VehicleInfo> cacheMap = new ConcurrentHashMap<>();
        long vid = 0L;
        List<VehicleInfo> vehicleInfos = nrvpMapper.selectCacheVehicleInfoPage(vid, 1000);

        //分页加载缓存数据, key为vehicleId_terminalId
        while (CollUtil.isNotEmpty(vehicleInfos)) {
            vehicleInfos.forEach(vehicleInfo -> {
                String key = StrUtil.format("{}_{}", vehicleInfo.getVehicleId(), vehicleInfo.getTerminalId());
                cacheMap.put(key, vehicleInfo);
            });
            // Keyset paging: the last row's vehicleId becomes the cursor for the next 1000-row
            // query, and the loop stops at the first empty page.
            vid = vehicleInfos.get(vehicleInfos.size() - 1).getVehicleId();
            vehicleInfos = nrvpMapper.selectCacheVehicleInfoPage(vid, 1000);
        }


        // Collects every enriched row across all pages for the final bigdata and farm writes. It
        // is never cleared, so it holds the whole table in memory until the end of run.
        List<VehicleInfo> result = Collections.synchronizedList(new ArrayList<>());
        // Holds only the current page for the nrvp write and is cleared after each page;
        // reSelectVehicleInfo refills it on a retry.
        List<VehicleInfo> nrvpResult = Collections.synchronizedList(new ArrayList<>());
        vid = 0L;
        // Page size for the main loop; reSelectVehicleInfo uses the same 50 as a literal, so
        // change both together.
        int queryLimit = 50;
        // 以vid方式分页查询车辆信息
        List<VehicleInfo> allVehicleInfo = nrvpMapper.selectAllPage(vid, queryLimit);
        while (CollUtil.isNotEmpty(allVehicleInfo)) {
            allVehicleInfo.forEach(vehicleInfo -> {
                String key = StrUtil.format("{}_{}", vehicleInfo.getVehicleId(), vehicleInfo.getTerminalId());
                VehicleInfo cacheInfo = cacheMap.get(key);
                // Rows with no cached counterpart skip all overlays and keep the values
                // selectAllPage returned, but they still get inventory days and are still written.
                if (ObjectUtil.isNotNull(cacheInfo)) {
                    vehicleInfo.setMein(cacheInfo.getMein());

                    // 如果当前为绑定,才更新车辆状态相关字段
                    if (StrUtil.isNotEmpty(vehicleInfo.getDid())) {
                        // A non-empty did marks the vehicle as bound; only then are the status,
                        // location, alarm and trinity fields taken from the cache.
                        vehicleInfo.setTerminalSoftwareVersion(cacheInfo.getTerminalSoftwareVersion());

                        vehicleInfo.setAlarmStatus(cacheInfo.getAlarmStatus());
                        vehicleInfo.setLockStatus(cacheInfo.getLockStatus());
                        vehicleInfo.setOnlineStatus(cacheInfo.getOnlineStatus());
                        vehicleInfo.setLockEnableFlag(cacheInfo.getLockEnableFlag());
                        vehicleInfo.setLon(cacheInfo.getLon());
                        vehicleInfo.setLat(cacheInfo.getLat());
                        //设备位置信息
                        vehicleInfo.setProvinceCode(cacheInfo.getProvinceCode());
                        vehicleInfo.setProvinceName(cacheInfo.getProvinceName());
                        vehicleInfo.setCityCode(cacheInfo.getCityCode());
                        vehicleInfo.setCityName(cacheInfo.getCityName());
                        vehicleInfo.setDistrictCode(cacheInfo.getDistrictCode());
                        vehicleInfo.setDistrictName(cacheInfo.getDistrictName());
                        vehicleInfo.setLocationTime(cacheInfo.getLocationTime());
                        vehicleInfo.setAccessTime(cacheInfo.getAccessTime());
                        vehicleInfo.setLastReceivedTime(cacheInfo.getLastReceivedTime());

                        vehicleInfo.setLastForwardingTime(cacheInfo.getLastForwardingTime());
                        vehicleInfo.setForwardingRealtimeStatus(cacheInfo.getForwardingRealtimeStatus());


                        vehicleInfo.setLastAlarmHappenTime(cacheInfo.getLastAlarmHappenTime());
                        vehicleInfo.setLastAlarmStatus(cacheInfo.getLastAlarmStatus());
                        vehicleInfo.setLastAlarmLon(cacheInfo.getLastAlarmLon());
                        vehicleInfo.setLastAlarmLat(cacheInfo.getLastAlarmLat());
                        vehicleInfo.setAlarmStatus(cacheInfo.getAlarmStatus());

                        vehicleInfo.setMeinDynamic(cacheInfo.getMeinDynamic());
                        vehicleInfo.setTrinityEnableFlag(cacheInfo.getTrinityEnableFlag());
                        vehicleInfo.setTrinityLinkStatus(cacheInfo.getTrinityLinkStatus());
                        vehicleInfo.setTrinityFeedbackTime(cacheInfo.getTrinityFeedbackTime());
                        vehicleInfo.setTrinityForwardingNum(cacheInfo.getTrinityForwardingNum());
                        //sleepDays计算
                        if (StrUtil.isNotEmpty(vehicleInfo.getDid())) {
                            // Sleep days come from the Redis realtime data for this did; see
                            // setSleepDays.
                            setSleepDays(vehicleInfo);
                        } else {
                            vehicleInfo.setSleepDays(100000);
                        }

                        //放终端信息到RedisHash
                        String did = vehicleInfo.getDid();
                        // Builds the device:info entry for this did from the queried org and
                        // vehicle fields plus the mein just copied from the cache, so it must come
                        // after that copy.
                        JSONObject deviceInfo = new JSONObject();
                        deviceInfo.set("groupId", vehicleInfo.getOrgId());
                        deviceInfo.set("groupName", vehicleInfo.getOrgName());
                        deviceInfo.set("groupPath", vehicleInfo.getOrgIdPath());
                        deviceInfo.set("lpn", vehicleInfo.getLpn());
                        deviceInfo.set("vin", vehicleInfo.getVin());
                        deviceInfo.set("mein", vehicleInfo.getMein());
                        deviceInfo.set("iccid", vehicleInfo.getIccid());
                        deviceInfo.set("vehicleModel", vehicleInfo.getVehicleModel());
                        deviceInfo.set("vehicleName", vehicleInfo.getVehicleModelName());
                        deviceInfo.set("vehicleId", vehicleInfo.getVehicleId());
                        deviceInfo.set("energyType", vehicleInfo.getEnergyType());
                        // Written per row as it is processed, so a page whose nrvp write later
                        // fails still has its device:info entries updated.
                        stringRedisTemplateExt.opsForHash().put("device:info", did, deviceInfo.toString());

                    }

                    // These sleep, acc and job fields are copied for every cache match, bound or
                    // not.
                    vehicleInfo.setSleepTv(cacheInfo.getSleepTv());
                    vehicleInfo.setSleepTimes(cacheInfo.getSleepTimes());
                    vehicleInfo.setAccStatus(cacheInfo.getAccStatus());
                    vehicleInfo.setJobFlag(cacheInfo.getJobFlag());
                    vehicleInfo.setLastJobTime(cacheInfo.getLastJobTime());
                }
                //库存天数
                if (vehicleInfo != null && vehicleInfo.getInventoryStatus() != null) {
                    // Inventory days count from a different start date per status: 100 uses the
                    // vehicle creation time, 200 the inventory update time and 300 the ex-factory
                    // time. Any other status leaves the field as queried. The true flag takes the
                    // absolute day count, so a start 12 days ago gives 12.
                    if (vehicleInfo.getInventoryStatus() == 100) {
                        long between = DateUtil.between(vehicleInfo.getVehicleCreateTime(), new Date(), DateUnit.DAY, true);
                        vehicleInfo.setInventoryUpdateDuration((int) between);
                    } else if (vehicleInfo.getInventoryStatus() == 200) {
                        long between = DateUtil.between(vehicleInfo.getInventoryUpdateTime(), new Date(), DateUnit.DAY, true);

                        vehicleInfo.setInventoryUpdateDuration((int) between);
                    } else if (vehicleInfo.getInventoryStatus() == 300) {
                        long between = DateUtil.between(vehicleInfo.getExFactoryTime(), new Date(), DateUnit.DAY, true);
                        vehicleInfo.setInventoryUpdateDuration((int) between);
                    }
                }
                // Added to both lists: result for the final bulk write, nrvpResult for this page's
                // nrvp write.
                result.add(vehicleInfo);
                nrvpResult.add(vehicleInfo);
            });

            if (CollUtil.isNotEmpty(nrvpResult)) {
                log.info("nrvp更新:{}", nrvpResult.size());
                int i = 0;
                // Up to three write attempts. On success i is set to 4 to leave the loop. Each
                // failure waits 5 seconds, rebuilds nrvpResult from a fresh query of the same page
                // and tries again. After the third failure the loop ends and the page is cleared
                // without being written.
                while (i < 3) {
                    try {
                        nrvpMapper.replaceBaseInfo(nrvpResult);
                        i = 4;
                    } catch (Exception e) {
                        e.printStackTrace();
                        log.info("更新异常,5秒后重试，最大重试次数3");
                        i++;
                        Thread.sleep(5000);
                        // Rebuilt rows replace only nrvpResult; result keeps the objects built in
                        // the first pass.
                        reSelectVehicleInfo(allVehicleInfo, cacheMap, nrvpResult);
                    }
                }
                nrvpResult.clear();
            }
            log.info("最后一列id:{}", allVehicleInfo.get(allVehicleInfo.size() - 1).getVehicleId());
            // The cursor comes from the page fetched by this loop, not from any retry re-query.
            vid = allVehicleInfo.get(allVehicleInfo.size() - 1).getVehicleId();
            allVehicleInfo = nrvpMapper.selectAllPage(vid, queryLimit);
        }

        if (CollUtil.isNotEmpty(result)) {
            // Splits the rows into chunks of 1000; for example, 2,345 rows become 1000, 1000 and
            // 345. Each chunk goes to bigdata first, then to farm.
            List<List<VehicleInfo>> split = CollUtil.split(result, 1000);
            split.forEach(info -> {
                bigdataService.replaceBaseInfo(info);
                farmService.replaceBaseInfo(info);
                log.info("更新数量:{}", info.size());
            });
        }
        //删除
        List<Long> vehicleIds = nrvpMapper.selectDelectVehicles();
        // Deletes run after the upserts, in the order nrvp, bigdata, farm, and only when the id
        // list is non-empty.
        if (CollUtil.isNotEmpty(vehicleIds)) {
            nrvpMapper.delByVehicleIds(vehicleIds);
            bigdataService.delByVehicleIds(vehicleIds);
            farmService.delByVehicleIds(vehicleIds);
        }

        log.info("大宽表同步完成:{}", result.size());
    }

    /**
     * Rebuilds nrvpResult for a page whose write failed. Reassigning allVehicleInfo only changes
     * the local parameter, so the caller keeps paging from its own list. This path does not write
     * device:info.
     */
    public void reSelectVehicleInfo(List<VehicleInfo> allVehicleInfo, Map<String, VehicleInfo> cacheMap, List<VehicleInfo> nrvpResult) {
        // Cleared first so the failed page's rows are replaced rather than appended to.
        nrvpResult.clear();
        //查询同样的
        allVehicleInfo = nrvpMapper.reSelectAllPage(allVehicleInfo.get(0).getVehicleId(), 50);
        // The re-query starts from the first vehicleId of the failed page and fetches 50 rows,
        // matching queryLimit in run.
        allVehicleInfo.forEach(vehicleInfo -> {
            String key = StrUtil.format("{}_{}", vehicleInfo.getVehicleId(), vehicleInfo.getTerminalId());
            VehicleInfo cacheInfo = cacheMap.get(key);
            if (ObjectUtil.isNotNull(cacheInfo)) {
                vehicleInfo.setMein(cacheInfo.getMein());

                // 如果当前为绑定,才更新车辆状态相关字段
                if (StrUtil.isNotEmpty(vehicleInfo.getDid())) {

                    vehicleInfo.setTerminalSoftwareVersion(cacheInfo.getTerminalSoftwareVersion());

                    vehicleInfo.setAlarmStatus(cacheInfo.getAlarmStatus());
                    vehicleInfo.setLockStatus(cacheInfo.getLockStatus());
                    vehicleInfo.setOnlineStatus(cacheInfo.getOnlineStatus());
                    vehicleInfo.setLockEnableFlag(cacheInfo.getLockEnableFlag());
                    vehicleInfo.setLon(cacheInfo.getLon());
                    vehicleInfo.setLat(cacheInfo.getLat());
                    vehicleInfo.setAccessTime(cacheInfo.getAccessTime());

                    vehicleInfo.setLastReceivedTime(cacheInfo.getLastReceivedTime());
                    vehicleInfo.setLastForwardingTime(cacheInfo.getLastForwardingTime());
                    vehicleInfo.setForwardingRealtimeStatus(cacheInfo.getForwardingRealtimeStatus());


                    vehicleInfo.setLastAlarmHappenTime(cacheInfo.getLastAlarmHappenTime());
                    vehicleInfo.setLastAlarmStatus(cacheInfo.getLastAlarmStatus());
                    vehicleInfo.setLastAlarmLon(cacheInfo.getLastAlarmLon());
                    vehicleInfo.setLastAlarmLat(cacheInfo.getLastAlarmLat());
                    vehicleInfo.setAlarmStatus(cacheInfo.getAlarmStatus());
                    //设备位置信息
                    vehicleInfo.setProvinceCode(cacheInfo.getProvinceCode());
                    vehicleInfo.setProvinceName(cacheInfo.getProvinceName());
                    vehicleInfo.setCityCode(cacheInfo.getCityCode());
                    vehicleInfo.setCityName(cacheInfo.getCityName());
                    vehicleInfo.setDistrictCode(cacheInfo.getDistrictCode());
                    vehicleInfo.setDistrictName(cacheInfo.getDistrictName());
                    vehicleInfo.setLocationTime(cacheInfo.getLocationTime());
                    vehicleInfo.setMeinDynamic(cacheInfo.getMeinDynamic());
                    vehicleInfo.setTrinityEnableFlag(cacheInfo.getTrinityEnableFlag());
                    vehicleInfo.setTrinityLinkStatus(cacheInfo.getTrinityLinkStatus());
                    vehicleInfo.setTrinityFeedbackTime(cacheInfo.getTrinityFeedbackTime());
                    vehicleInfo.setTrinityForwardingNum(cacheInfo.getTrinityForwardingNum());
                    //sleepDays
                    if (StrUtil.isNotEmpty(vehicleInfo.getDid())) {
                        setSleepDays(vehicleInfo);
                    } else {
                        vehicleInfo.setSleepDays(100000);
                    }
                }
            }
            // For every cache match, bound or not, the location fields are copied here as well;
            // the main pass copies them only for bound vehicles.
            if (ObjectUtil.isNotNull(cacheInfo)) {
                vehicleInfo.setSleepTv(cacheInfo.getSleepTv());
                vehicleInfo.setSleepTimes(cacheInfo.getSleepTimes());
                vehicleInfo.setAccStatus(cacheInfo.getAccStatus());
                vehicleInfo.setJobFlag(cacheInfo.getJobFlag());
                vehicleInfo.setLastJobTime(cacheInfo.getLastJobTime());


                //设备位置信息
                vehicleInfo.setProvinceCode(cacheInfo.getProvinceCode());
                vehicleInfo.setProvinceName(cacheInfo.getProvinceName());
                vehicleInfo.setCityCode(cacheInfo.getCityCode());
                vehicleInfo.setCityName(cacheInfo.getCityName());
                vehicleInfo.setDistrictCode(cacheInfo.getDistrictCode());
                vehicleInfo.setDistrictName(cacheInfo.getDistrictName());
                vehicleInfo.setLocationTime(cacheInfo.getLocationTime());
            }

            //库存天数
            if (vehicleInfo != null && vehicleInfo.getInventoryStatus() != null) {
                // Same inventory-day rule as in run: status 100, 200 and 300 each count from their
                // own date.
                if (vehicleInfo.getInventoryStatus() == 100) {
                    long between = DateUtil.between(vehicleInfo.getVehicleCreateTime(), new Date(), DateUnit.DAY, true);
                    vehicleInfo.setInventoryUpdateDuration((int) between);
                } else if (vehicleInfo.getInventoryStatus() == 200) {
                    long between = DateUtil.between(vehicleInfo.getInventoryUpdateTime(), new Date(), DateUnit.DAY, true);

                    vehicleInfo.setInventoryUpdateDuration((int) between);
                } else if (vehicleInfo.getInventoryStatus() == 300) {
                    long between = DateUtil.between(vehicleInfo.getExFactoryTime(), new Date(), DateUnit.DAY, true);
                    vehicleInfo.setInventoryUpdateDuration((int) between);
                }
            }
            nrvpResult.add(vehicleInfo);
        });
    }

    /***
     * 根据最后绑定时间和最后定位时间(3014)计算休眠天数
     * @param vehicleInfo
     */
    public void setSleepDays(VehicleInfo vehicleInfo) {
        // Reads the latest realtime JSON for this device from Redis under farm:realtime:<did>.
        String lastInfo = stringRedisTemplateExt.opsForValue().get(StrUtil.format("farm:realtime:{}", vehicleInfo.getDid()));
        if (StrUtil.isNotEmpty(lastInfo)) {
            Map<String, String> realtimeMap = null;
            try {
                //取后台车辆绑定时间与最后定位时间(3014)中较晚者, 计算到当前时间的天数
                Date lastBindTime = vehicleInfo.getLastBindTime();

                // Parsed as a flat string map. A value that is not such a JSON object throws and
                // lands in the catch, leaving sleepDays unchanged.
                realtimeMap = objectMapper.readValue(lastInfo, new TypeReference<Map<String, String>>() {
                });
                if (realtimeMap.containsKey("3014") && StrUtil.isNotEmpty(realtimeMap.get("3014"))) {
                    // Field 3014 is parsed as yyyyMMddHHmmss, and the later of it and the last
                    // bind time becomes the start date. For example, bound 30 days ago with a 3014
                    // stamp from 5 days ago gives 5 sleep days. With no bind time, the 3014 stamp
                    // is used alone.
                    Date realtime3014 = DateUtil.parse(realtimeMap.get("3014"), "yyyyMMddHHmmss");
                    if (lastBindTime == null || realtime3014.after(lastBindTime)) {
                        lastBindTime = realtime3014;
                    }
                } else {
                    //工况数据中没有3014字段有问题
                    log.info("定位时间有误:{}", lastInfo);
                }
                // If neither a bind time nor a usable 3014 stamp exists, sleepDays is not set
                // here.
                if (lastBindTime != null) {
                    long between = DateUtil.between(lastBindTime, new Date(), DateUnit.DAY);

                    if (between >= 0L) {
                        vehicleInfo.setSleepDays((int) between);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // No realtime data in Redis for this did sets 100000 days.
            vehicleInfo.setSleepDays(100000);

        }
    }
}
