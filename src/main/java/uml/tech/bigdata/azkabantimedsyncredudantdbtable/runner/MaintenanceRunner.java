/*
 * Marks maintenance reminders as done once a vehicle's running time reaches each reminder's
 * threshold, and announces each one on a messaging topic. Pending reminders are grouped by
 * vehicle. The vehicles' device ids are then looked up, and each device's realtime JSON is read
 * from Redis under a key built from its did. Every matching reminder id is collected, all of them
 * are updated in one database call, and only after that is each message posted through the Dapr
 * HTTP endpoint.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.runner;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.NrvpMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TbVehicleMaintenanceContent;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TwNrvRedundant;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.kafka.KafkaMaintenance;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.kafka.SendParam;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.ITbVehicleMaintenanceContentService;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.util.DaprHttpUtil;
import uml.tech.bigdata.sdkredis.ext.StringRedisTemplateExt;

/**
 * Spring runs CommandLineRunner beans in ascending Order value once the context has started, so
 * this runs before the runners ordered 7 and 9.
 */
@Order(5)
@Component
public class MaintenanceRunner implements CommandLineRunner {

    final ITbVehicleMaintenanceContentService tbVehicleMaintenanceContentService;
    final NrvpMapper nrvpMapper;
    final StringRedisTemplateExt stringRedisTemplateExt;
    Log log = LogFactory.get();

    /**
     * Endpoint that receives every serialized SendParam; it is read from the configuration key
     * exactly as spelled here.
     */
    @Value("${dapr.service.kakfa.url}")
    String daprServiceKafkaUrl;

    public MaintenanceRunner(ITbVehicleMaintenanceContentService tbVehicleMaintenanceContentService, NrvpMapper nrvpMapper, StringRedisTemplateExt stringRedisTemplateExt) {
        this.tbVehicleMaintenanceContentService = tbVehicleMaintenanceContentService;
        this.nrvpMapper = nrvpMapper;
        this.stringRedisTemplateExt = stringRedisTemplateExt;
    }

    @Override
    public void run(String... args) throws Exception {
        // 查询保养提醒内容，按vehicleId分组缓存
        List<TbVehicleMaintenanceContent> list = tbVehicleMaintenanceContentService.selectMaintenanceList();
        // A concurrent map plus synchronized lists and set are used because the grouping below
        // runs on a parallel stream, where plain HashMap or ArrayList could lose entries.
        Map<Long, List<TbVehicleMaintenanceContent>> maintenanceCache = new ConcurrentHashMap<>();
        //提取vehicles
        Set<Long> vehicleIdSet = Collections.synchronizedSet(new HashSet<>());
        list.parallelStream().forEach(maintenance -> {
            // computeIfAbsent creates a vehicle's list only once, so reminders of the same vehicle
            // end up in one shared list even when added from different threads.
            List<TbVehicleMaintenanceContent> recordList = maintenanceCache.computeIfAbsent(maintenance.getVehicleId(), key -> Collections.synchronizedList(new ArrayList<>()));
            recordList.add(maintenance);
            vehicleIdSet.add(maintenance.getVehicleId());
        });
        //获取vehicle对应的did
        if (CollUtil.isNotEmpty(vehicleIdSet)) {
            // This is skipped when there are no reminders, so the mapper never receives an empty
            // id set; each returned row pairs a did with a vehicleId and is visited on its own
            // below.
            List<TwNrvRedundant> twNrvRedundantList = nrvpMapper.selectDidsByVehicleId(vehicleIdSet);
            //获取kafka列表
            List<KafkaMaintenance> kafkaMessageList = Collections.synchronizedList(new ArrayList<>());
            //需要设置为提醒完成的id
            List<Long> maintenanceIds = Collections.synchronizedList(new ArrayList<>());

            twNrvRedundantList.parallelStream().forEach(twNrvRedundant -> {
                //获取相应的实时数据
                String realtime = stringRedisTemplateExt.opsForValue().get(StrUtil.format("farm:realtime:{}", twNrvRedundant.getDid()));
                if (StrUtil.isNotEmpty(realtime)) {
                    JSONObject jsonObject = JSONUtil.parseObj(realtime);
                    // The return ends only this element of the parallel stream, not the run.
                    if (jsonObject == null) {
                        return;
                    }
                    // The value under key 4163 must be numeric and is taken as seconds, for
                    // example 9000 becomes 9000 / 60 = 150 by long division, then 150 / 60.0 = 2.5
                    // hours, so seconds short of a whole minute are dropped by the first division.
                    if (jsonObject.containsKey("4163") && NumberUtil.isNumber(jsonObject.getStr("4163"))) {
                        // 秒换算为小时
                        double engineWorkTime = NumberUtil.parseLong(jsonObject.getStr("4163")) / 60L / 60.0;
                        //发送kafka，需要获取对应的vehicle
                        List<TbVehicleMaintenanceContent> tbVehicleMaintenanceContents = maintenanceCache.get(twNrvRedundant.getVehicleId());
                        if (CollUtil.isNotEmpty(tbVehicleMaintenanceContents)) {
                            //满足条件的将会更新数据库，并且发送通知
                            tbVehicleMaintenanceContents.forEach(row -> {
                                // intValue drops the threshold's fraction, so with 2.5 hours a row
                                // whose value is 2 matches and one whose value is 3 does not.
                                if (engineWorkTime >= row.getMhStatTypeValue().intValue()) {
                                    maintenanceIds.add(row.getId());
                                    // Each message carries the reminder id, the vehicle id, the
                                    // current time as yyyyMMddHHmmss and notice type 2; ids and
                                    // messages are added in pairs, so both lists stay the same
                                    // length.
                                    kafkaMessageList.add(new KafkaMaintenance(row.getId(), row.getVehicleId(), DateUtil.format(new Date(), "yyyyMMddHHmmss"), 2));
                                }
                            });
                        }

                    }
                }
            });
            if (CollUtil.isNotEmpty(maintenanceIds)) {
                // The database update runs before any message is sent, so if it throws, no
                // notification goes out.
                tbVehicleMaintenanceContentService.updateRemindInfo(maintenanceIds);
                kafkaMessageList.forEach(kafkaMaintenance -> {
                    SendParam sendParam = new SendParam();
                    sendParam.setData(JSONUtil.toJsonStr(kafkaMaintenance));
                    // The reminder id doubles as the message key.
                    sendParam.setKey(String.valueOf(kafkaMaintenance.getId()));
                    sendParam.setTopic("NOTICE_MAINTENANCE");
                    DaprHttpUtil.post(daprServiceKafkaUrl, JSONUtil.toJsonStr(sendParam));
                });
            }
        }
        // Logged whether or not any reminder matched.
        log.info("保养提醒同步完成");
    }
}
