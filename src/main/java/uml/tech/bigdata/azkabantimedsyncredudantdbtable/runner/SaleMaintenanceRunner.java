/*
 * Checks each unsold vehicle's realtime data in Redis and either treats it as sold or adds a
 * periodic in-stock reminder. A vehicle whose running time reaches 10 hours has its sale reminder
 * deleted, and a notice is posted to the VEHICLE_SALE topic through the Dapr HTTP endpoint.
 * Otherwise, on each day count since the vehicle was created that is a multiple of 90, a new
 * reminder row with a Snowflake id is inserted.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.runner;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.lang.Snowflake;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.NrvpMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.VehicleInfo;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.kafka.KafkaMaintenance;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.kafka.SendParam;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.util.DaprHttpUtil;
import uml.tech.bigdata.sdkredis.ext.StringRedisTemplateExt;

/**
 * Order 7 places this after MaintenanceRunner and before the two runners ordered 9.
 */
@Order(7)
@Component
public class SaleMaintenanceRunner implements CommandLineRunner {

    final NrvpMapper nrvpMapper;
    final StringRedisTemplateExt stringRedisTemplateExt;
    /**
     * Supplies the ids given to inserted reminder rows.
     */
    final Snowflake snowflake;
    Log log = LogFactory.get();

    @Value("${dapr.service.kakfa.url}")
    String daprServiceKafkaUrl;

    public SaleMaintenanceRunner(NrvpMapper nrvpMapper, StringRedisTemplateExt stringRedisTemplateExt, Snowflake snowflake) {
        this.nrvpMapper = nrvpMapper;
        this.stringRedisTemplateExt = stringRedisTemplateExt;
        this.snowflake = snowflake;
    }

    @Override
    public void run(String... args) throws Exception {
        //查询未销售车辆
        List<VehicleInfo> unSalesVehiclesList = nrvpMapper.selectAllUnSaleVehicle();
        if (CollUtil.isNotEmpty(unSalesVehiclesList)) {
            //按did读取实时数据
            unSalesVehiclesList.forEach(vehicleInfo -> {
                // Vehicles without a did have no realtime key to read and are skipped.
                if (StrUtil.isNotEmpty(vehicleInfo.getDid())) {
                    String realtime = stringRedisTemplateExt.opsForValue().get(StrUtil.format("farm:realtime:{}", vehicleInfo.getDid()));
                    // The try covers parsing, database writes and the post, so a failure for one
                    // vehicle is printed and the loop moves on to the next vehicle.
                    try {
                        if (StrUtil.isNotEmpty(realtime)) {
                            JSONObject jsonObject = JSONUtil.parseObj(realtime);
                            // The return ends only this vehicle's lambda call.
                            if (jsonObject == null) {
                                return;
                            }
                            if (jsonObject.containsKey("4163") && NumberUtil.isNumber(jsonObject.getStr("4163"))) {
                                // 秒换算为小时
                                double engineWorkTime = NumberUtil.parseLong(jsonObject.getStr("4163")) / 60L / 60.0;
                                if (engineWorkTime >= 10) {
                                    // The delete is issued before the notice is posted, so if the
                                    // post then throws, the deletion has already been sent.
                                    nrvpMapper.deleteSaleRemind(vehicleInfo.getVehicleId());
                                    //发送kafka
                                    KafkaMaintenance kafkaMaintenance = new KafkaMaintenance();
                                    kafkaMaintenance.setVehicleId(vehicleInfo.getVehicleId());
                                    // This uses notice type 3, where MaintenanceRunner uses 2, and
                                    // the vehicle info id set next also becomes the message key.
                                    kafkaMaintenance.setNoticeType(3);
                                    kafkaMaintenance.setId(vehicleInfo.getId());
                                    kafkaMaintenance.setRemainTime(DateUtil.format(new Date(), "yyyyMMddHHmmss"));
                                    kafkaMaintenance.setVin(vehicleInfo.getVin());

                                    SendParam sendParam = new SendParam();
                                    sendParam.setData(JSONUtil.toJsonStr(kafkaMaintenance));
                                    sendParam.setKey(String.valueOf(kafkaMaintenance.getId()));
                                    sendParam.setTopic("VEHICLE_SALE");
                                    DaprHttpUtil.post(daprServiceKafkaUrl, JSONUtil.toJsonStr(sendParam));
                                } else {
                                    //大于等于90天处理
                                    long between = DateUtil.between(vehicleInfo.getVehicleCreateTime(), new Date(), DateUnit.DAY);
                                    // This fires only on exact multiples, so 90, 180 and 270 days
                                    // insert a reminder while 91 or 179 do not; if the job does
                                    // not run on such a day, that period's reminder is not
                                    // inserted.
                                    if (between >= 90 && between % 90 == 0) {
                                        //每满90天插入一条在库提醒
                                        vehicleInfo.setId(snowflake.nextId());
                                        nrvpMapper.insertSaleRemind(vehicleInfo);
                                    }

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        log.info("在库车辆提醒完成");
    }
}
