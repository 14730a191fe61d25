/*
 * Copies the meinDynamic value onto filing vehicle records for each vehicle the mapper reports as
 * inconsistent, with one update per vin, then logs completion.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.runner;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import java.util.List;

import org.springframework.boot.CommandLineRunner;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.NrvpMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.VehicleInfo;

/**
 * Shares Order 9 with PassportUserExpiresSyncRunner, so this annotation does not fix which of the
 * two runs first.
 */
@Order(9)
@Component
public class MeinDynamicSyncRunner implements CommandLineRunner {

    final NrvpMapper nrvpMapper;

    Log log = LogFactory.get();

    public MeinDynamicSyncRunner(NrvpMapper nrvpMapper) {
        this.nrvpMapper = nrvpMapper;
    }

    @Override
    public void run(String... args) throws Exception {
        //批量更新filling车辆信息表的meiDynamic属性
        List<VehicleInfo> infos = nrvpMapper.selectInconsistencyInfo();
        if (CollUtil.isNotEmpty(infos)) {
            infos.forEach(info -> {
                // Rows lacking either a vin or a meinDynamic value are skipped rather than
                // written.
                if (StrUtil.isNotEmpty(info.getVin()) && StrUtil.isNotEmpty(info.getMeinDynamic())) {
                    nrvpMapper.updateFilingMeiDynamic(info.getVin(), info.getMeinDynamic());
                }
            });
        }
        log.info("动态环保代码执行完成");
    }
}
