/*
 * Copies role, vehicle, user, organization and relation tables from the source services into two
 * targets, a bigdata store and a farm store, when the Spring Boot application starts, as runner
 * order 2. Every table follows one pattern: read rows from the I*Service, then pass the same list
 * to saveOrUpdateBatch on the Bigdata* service and then on the Farm* service, in chunks of 1000.
 * Role-vehicle, vehicle-terminal and vehicle rows are read in id-ordered pages of 1000, and the
 * other tables are read whole. Vehicles also have mismatched ids removed from both targets before
 * copying. Sections run in sequence, so any exception ends run and leaves the later tables
 * unsynced.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.runner;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.boot.CommandLineRunner;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TbOrg;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TbRole;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TbUser;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TbVehicle;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TrRoleOrg;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TrRoleVehicle;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TrUserRole;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TrVehicleTerminal;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.BigdataTbOrgService;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.BigdataTbRoleService;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.BigdataTbUserService;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.BigdataTbVehicleService;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.BigdataTrRoleOrgService;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.BigdataTrRoleVehicleService;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.BigdataTrUserRoleService;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.BigdataTrVehicleTerminalService;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.FarmTbOrgService;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.FarmTbRoleService;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.FarmTbUserService;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.FarmTbVehicleService;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.FarmTrRoleOrgService;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.FarmTrRoleVehicleService;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.FarmTrUserRoleService;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.FarmTrVehicleTerminalService;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.ITbOrgService;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.ITbRoleService;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.ITbUserService;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.ITbVehicleService;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.ITrRoleOrgService;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.ITrRoleVehicleService;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.ITrUserRoleService;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.ITrVehicleTerminalService;

@Order(2)
@Component
public class BigdataSyncRunner implements CommandLineRunner {

   /**
    * Services come in threes per table: the source that is read, and the bigdata and farm services
    * that receive the same rows. The constructor sets each one once and nothing reassigns them.
    */
   final ITrRoleVehicleService trRoleVehicleService;
   final BigdataTrRoleVehicleService bigdataTrRoleVehicleService;
   final FarmTrRoleVehicleService farmTrRoleVehicleService;

   final ITrRoleOrgService trRoleOrgService;
   final BigdataTrRoleOrgService bigdataTrRoleOrgService;
   final FarmTrRoleOrgService farmTrRoleOrgService;

   final ITrUserRoleService trUserRoleService;
   final BigdataTrUserRoleService bigdataTrUserRoleService;
   final FarmTrUserRoleService farmTrUserRoleService;

   final ITrVehicleTerminalService trVehicleTerminalService;
   final BigdataTrVehicleTerminalService bigdataTrVehicleTerminalService;
   final FarmTrVehicleTerminalService farmTrVehicleTerminalService;

   final ITbRoleService tbRoleService;
   final BigdataTbRoleService bigdataTbRoleService;
   final FarmTbRoleService farmTbRoleService;

   final ITbVehicleService tbVehicleService;
   final BigdataTbVehicleService bigdataTbVehicleService;
   final FarmTbVehicleService farmTbVehicleService;

   final ITbUserService tbUserService;
    final BigdataTbUserService bigdataTbUserService;
    final FarmTbUserService farmTbUserService;
   final ITbOrgService orgService;
   final BigdataTbOrgService bigdataTbOrgService;
   final FarmTbOrgService farmTbOrgService;



    /**
     * Spring supplies all 24 services here. The parameter order differs from the field order, so
     * each assignment pairs a field with the parameter of the same name, not the same position.
     */
    public BigdataSyncRunner(ITrRoleVehicleService trRoleVehicleService, BigdataTrRoleVehicleService bigdataTrRoleVehicleService, ITrRoleOrgService trRoleOrgService, BigdataTrRoleOrgService bigdataTrRoleOrgService, ITrUserRoleService trUserRoleService, BigdataTrUserRoleService bigdataTrUserRoleService, ITrVehicleTerminalService trVehicleTerminalService, BigdataTrVehicleTerminalService bigdataTrVehicleTerminalService, FarmTrRoleVehicleService farmTrRoleVehicleService, FarmTrRoleOrgService farmTrRoleOrgService, FarmTrUserRoleService farmTrUserRoleService, FarmTrVehicleTerminalService farmTrVehicleTerminalService, ITbRoleService tbRoleService,BigdataTbRoleService bigdataTbRoleService, FarmTbRoleService farmTbRoleService, ITbVehicleService tbVehicleService, BigdataTbVehicleService bigdataTbVehicleService, FarmTbVehicleService farmTbVehicleService, ITbUserService tbUserService, BigdataTbUserService bigdataTbUserService, FarmTbUserService farmTbUserService, ITbOrgService orgService, BigdataTbOrgService bigdataTbOrgService, FarmTbOrgService farmTbOrgService) {
        this.trRoleVehicleService=trRoleVehicleService;
        this.bigdataTrRoleVehicleService=bigdataTrRoleVehicleService;
        this.trRoleOrgService=trRoleOrgService;
        this.bigdataTrRoleOrgService=bigdataTrRoleOrgService;
        this.trUserRoleService=trUserRoleService;
        this.bigdataTrUserRoleService=bigdataTrUserRoleService;
        this.trVehicleTerminalService=trVehicleTerminalService;
        this.bigdataTrVehicleTerminalService=bigdataTrVehicleTerminalService;
        this.farmTrRoleVehicleService=farmTrRoleVehicleService;
        this.farmTrRoleOrgService = farmTrRoleOrgService;
        this.farmTrUserRoleService = farmTrUserRoleService;
        this.farmTrVehicleTerminalService = farmTrVehicleTerminalService;
        this.tbRoleService=tbRoleService;
        this.bigdataTbRoleService=bigdataTbRoleService;
        this.farmTbRoleService=farmTbRoleService;
        this.tbVehicleService=tbVehicleService;
        this.bigdataTbVehicleService=bigdataTbVehicleService;
        this.farmTbVehicleService=farmTbVehicleService;
        this.tbUserService=tbUserService;
        this.bigdataTbUserService=bigdataTbUserService;
        this.farmTbUserService=farmTbUserService;
        this.orgService=orgService;
        this.bigdataTbOrgService=bigdataTbOrgService;
        this.farmTbOrgService=farmTbOrgService;

    }



    Log log= LogFactory.get();

    @Override
    public void run(String... args) throws Exception {

        log.info("开始同步角色车辆关系");
        //角色车辆关系数据
        List<TrRoleVehicle> trRoleVehicleList = trRoleVehicleService.list(Wrappers.<TrRoleVehicle>lambdaQuery().gt(TrRoleVehicle::getId, 0L).orderByAsc(TrRoleVehicle::getId).last("limit 1000"));
        // Keyset paging: each query asks for ids strictly greater than the last id of the previous
        // page, in ascending order, and the raw SQL added by last() limits it to 1000 rows. If the
        // first page (id > 0) ends at id 2040, the next query uses id > 2040. The loop stops at
        // the first empty page. Rows with id 0 or below are never read, and rows inserted with ids
        // below the cursor during the run are not picked up.
        while (CollUtil.isNotEmpty(trRoleVehicleList)) {
            //同步bigdata
            bigdataTrRoleVehicleService.saveOrUpdateBatch(trRoleVehicleList,1000);
            //同步farm
            farmTrRoleVehicleService.saveOrUpdateBatch(trRoleVehicleList,1000);
            //游标下移
            trRoleVehicleList = trRoleVehicleService.list(Wrappers.<TrRoleVehicle>lambdaQuery().gt(TrRoleVehicle::getId, trRoleVehicleList.get(trRoleVehicleList.size()-1).getId()).orderByAsc(TrRoleVehicle::getId).last("limit 1000"));
        }

        log.info("开始同步角色机构关系");
        //角色机构关系数据
        List<TrRoleOrg> roleOrglist = trRoleOrgService.list();
        // list() with no condition loads the whole role-org table into memory. The empty check
        // skips both writes when the source has no rows.
        if (CollUtil.isNotEmpty(roleOrglist)) {
            //同步bigdata
            bigdataTrRoleOrgService.saveOrUpdateBatch(roleOrglist,1000);
            //同步farm
            farmTrRoleOrgService.saveOrUpdateBatch(roleOrglist,1000);
        }

        log.info("开始同步用户角色关系");
        //用户角色关系表
        List<TrUserRole> userRolelist = trUserRoleService.list();
        // Uses the same whole-table read as role-org, and writes nothing to either target when the
        // source list is empty.
        if (CollUtil.isNotEmpty(userRolelist)) {
            //同步bigdata
            bigdataTrUserRoleService.saveOrUpdateBatch(userRolelist,1000);
            //同步farm
            farmTrUserRoleService.saveOrUpdateBatch(userRolelist,1000);
        }

        log.info("开始同步车辆终端关系");
        //车辆终端关系表
        List<TrVehicleTerminal> trVehicleTerminalList = trVehicleTerminalService.list(Wrappers.<TrVehicleTerminal>lambdaQuery().gt(TrVehicleTerminal::getId, 0L).orderByAsc(TrVehicleTerminal::getId).last("limit 1000"));
        // Uses the same keyset paging as the role-vehicle loop, and also logs each page size,
        // which is at most 1000.
        while (CollUtil.isNotEmpty(trVehicleTerminalList)) {
            //同步bigdata
            bigdataTrVehicleTerminalService.saveOrUpdateBatch(trVehicleTerminalList,1000);
            //同步farm
            farmTrVehicleTerminalService.saveOrUpdateBatch(trVehicleTerminalList,1000);
            log.info("更新车辆终端关系:{}",trVehicleTerminalList.size());
            //游标下移
            trVehicleTerminalList = trVehicleTerminalService.list(Wrappers.<TrVehicleTerminal>lambdaQuery().gt(TrVehicleTerminal::getId, trVehicleTerminalList.get(trVehicleTerminalList.size()-1).getId()).orderByAsc(TrVehicleTerminal::getId).last("limit 1000"));
        }

        log.info("开始同步角色表");
        //角色表
        List<TbRole> tbRoleList = tbRoleService.list();
        // Roles are read whole, like the role-org and user-role relations.
        if (CollUtil.isNotEmpty(tbRoleList)) {
            //同步bigdata
            bigdataTbRoleService.saveOrUpdateBatch(tbRoleList,1000);
            //同步farm
            farmTbRoleService.saveOrUpdateBatch(tbRoleList,1000);
        }

        //大数据平台terminal车辆表
        List<TbVehicle> bigdataList = bigdataTbVehicleService.list();
        //那日控平台tb_vehicle表
        List<TbVehicle> nrvpList = tbVehicleService.list();
        // Only ids are compared here, so other columns play no part in which rows are deleted.
        // Both vehicle tables are loaded in full before the comparison.
        List<Long> bigdataVehicleIds = new ArrayList<>();
        List<Long> nrvpVehicleIds = new ArrayList<>();
        bigdataList.forEach(tbVehicle -> {bigdataVehicleIds.add(tbVehicle.getId());});
        nrvpList.forEach(tbVehicle -> {nrvpVehicleIds.add(tbVehicle.getId());});
        //去掉交集
        Collection<Long> disjunction = CollUtil.disjunction(bigdataVehicleIds, nrvpVehicleIds);
        if (CollUtil.isNotEmpty(disjunction)) {
            log.info("删除数量:{}",disjunction.size());
            // The removal has to come before the upsert loop below. Any id found only in the
            // source is written back by that loop, so only ids missing from the source stay
            // removed from the targets.
            bigdataTbVehicleService.removeBatchByIds(disjunction);
            farmTbVehicleService.removeBatchByIds(disjunction);
        }


        log.info("开始同步车辆表");
        // Vehicles use the same keyset paging, so after pruning the copy runs in ascending pages
        // of at most 1000 ids.
        List<TbVehicle> tbVehicleList = tbVehicleService.list(Wrappers.<TbVehicle>lambdaQuery().gt(TbVehicle::getId, 0L).orderByAsc(TbVehicle::getId).last("limit 1000"));
        while (CollUtil.isNotEmpty(tbVehicleList)) {
            //同步bigdata
            bigdataTbVehicleService.saveOrUpdateBatch(tbVehicleList,1000);
            //同步farm
            farmTbVehicleService.saveOrUpdateBatch(tbVehicleList,1000);
            log.info("更新车辆信息:{}",tbVehicleList.size());
            //游标下移
            tbVehicleList = tbVehicleService.list(Wrappers.<TbVehicle>lambdaQuery().gt(TbVehicle::getId, tbVehicleList.get(tbVehicleList.size()-1).getId()).orderByAsc(TbVehicle::getId).last("limit 1000"));
        }

        log.info("开始同步用户表");
        //用户表
        List<TbUser> userList = tbUserService.list();
        // Users and, below, organizations are read whole and skipped when empty, like roles.
        if (CollUtil.isNotEmpty(userList)) {
            //同步bigdata
            bigdataTbUserService.saveOrUpdateBatch(userList,1000);
            //同步farm
            farmTbUserService.saveOrUpdateBatch(userList,1000);
        }

        log.info("开始同步机构表");
        List<TbOrg> orgList = orgService.list();
        if (CollUtil.isNotEmpty(orgList)) {
            //同步bigdata
            bigdataTbOrgService.saveOrUpdateBatch(orgList,1000);
            //同步farm
            farmTbOrgService.saveOrUpdateBatch(orgList,1000);
        }

        // This line is logged only if every section above finished without throwing.
        log.info("关系表同步完成");





    }
}
