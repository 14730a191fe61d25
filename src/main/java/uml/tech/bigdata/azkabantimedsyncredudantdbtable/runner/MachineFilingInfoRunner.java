/*
 * Adds machine filing records at startup. It fetches TwNrvRedundant rows from
 * selectBindVehicleInfo3Days and builds one TbMachineInfoFiling for each row, giving it a
 * Snowflake id and filling its fields through transfer. Each record is then inserted with
 * insertMachineFilingInfo. Each row is handled on its own, so a failed row does not stop the
 * others.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.runner;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.lang.Snowflake;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.json.JSONUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import java.util.Date;
import java.util.List;

import org.springframework.boot.CommandLineRunner;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.NrvpMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TbMachineInfoFiling;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TwNrvRedundant;

/**
 * Ordered 8, so it runs after the runners ordered 2 and 6 and before those ordered 9.
 */
@Order(8)
@Component
public class MachineFilingInfoRunner implements CommandLineRunner {


    final NrvpMapper nrvpMapper;
    final Snowflake snowflake;


    public MachineFilingInfoRunner(NrvpMapper nrvpMapper, Snowflake snowflake){
        this.nrvpMapper = nrvpMapper;
        this.snowflake = snowflake;
    }

    Log log= LogFactory.get();

    @Override
    public void run(String... args) throws Exception {
        log.info("机械备案信息补充");
        // The size is logged before the empty check, so this code needs the mapper to return a
        // list rather than null.
        List<TwNrvRedundant> list = nrvpMapper.selectBindVehicleInfo3Days();
        log.info("数量:{}",list.size());
        if (CollUtil.isNotEmpty(list)) {
            // Logs the whole fetched list as JSON before any inserts.
            log.info("信息:{}",JSONUtil.toJsonStr(list));
            list.forEach(twNrvRedundant -> {
                // Each row has its own try. A failure while building or inserting one record
                // prints its stack trace and the loop moves on, so run does not fail and the
                // completion log still appears.
                try {
                    TbMachineInfoFiling machineInfoFiling = new TbMachineInfoFiling();
                    // The id comes from the injected Snowflake and is set before transfer, which
                    // leaves the id alone.
                    machineInfoFiling.setId(snowflake.nextId());

                    transfer(machineInfoFiling,twNrvRedundant);

                    nrvpMapper.insertMachineFilingInfo(machineInfoFiling);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
        log.info("机械备案信息补充完成");
    }


    /**
     * 信息赋值
     * @param machineInfoFiling
     * @param twNrvRedundant
     */
    public void transfer (TbMachineInfoFiling machineInfoFiling,TwNrvRedundant twNrvRedundant){
            // Copies row fields across one to one, except for createTime, emissionStandard and
            // activationMode, which are set here instead of being read from the row.
            machineInfoFiling.setVin(twNrvRedundant.getVin());
            machineInfoFiling.setDid(twNrvRedundant.getDid());
            machineInfoFiling.setOrgId(twNrvRedundant.getOrgId());
            // createTime is the time of this run, not a time taken from the source row.
            machineInfoFiling.setCreateTime(new Date());
            machineInfoFiling.setLpn(twNrvRedundant.getLpn());
            machineInfoFiling.setMein(twNrvRedundant.getMein());
            machineInfoFiling.setMeinDynamic(twNrvRedundant.getMeinDynamic());
            machineInfoFiling.setSecurityChipId(twNrvRedundant.getSecurityChipId());
            machineInfoFiling.setSecurityChipModel(twNrvRedundant.getSecurityChipModel());
            // emissionStandard is always 4, whatever the source row holds.
            machineInfoFiling.setEmissionStandard(4);
            machineInfoFiling.setTerminalModel(twNrvRedundant.getTerminalModel());
            machineInfoFiling.setMachineType(twNrvRedundant.getMachineType());
            machineInfoFiling.setFuelTankCapacity(twNrvRedundant.getFuelTankCapacity());
            machineInfoFiling.setEngineTorque(twNrvRedundant.getEngineTorque());
            machineInfoFiling.setRsTankCapacity(twNrvRedundant.getRsTankCapacity());
            machineInfoFiling.setVehicleId(twNrvRedundant.getVehicleId());
            // activationMode is 1 only when machineType equals 1. Any other type, such as 3, gives
            // 2.
            machineInfoFiling.setActivationMode(twNrvRedundant.getMachineType() == 1 ? 1 : 2);
            // vehicleModelId is copied only when it is not empty, and tenantId only when it is not
            // null. Otherwise each keeps the value that a new TbMachineInfoFiling starts with.
            if(ObjectUtil.isNotEmpty(twNrvRedundant.getVehicleModelId())){
                machineInfoFiling.setVehicleModelId(twNrvRedundant.getVehicleModelId());
            }
            if(ObjectUtil.isNotNull(twNrvRedundant.getTenantId())){
                machineInfoFiling.setTenantId(twNrvRedundant.getTenantId());
            }
    }
}
