/*
 * Gathers the MyBatis statements run on the datasource named nrvp, which @DS selects for each
 * call. Its reads return vehicle info in full or page by page, role–vehicle, role–org and
 * user–role links, and lists of vehicle and terminal IDs; its writes replace base info, delete by
 * ID lists, clean up or update tasks, and keep sale-remind and machine-filing records.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp;

import com.baomidou.dynamic.datasource.annotation.DS;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TbMachineInfoFiling;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TrRoleOrg;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TrRoleVehicle;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TrUserRole;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TwNrvRedundant;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.VehicleInfo;

@Component
@DS("nrvp")
public interface NrvpMapper {

    public void replaceBaseInfo(@Param("list") List<VehicleInfo> vehicleInfos);

    public List<VehicleInfo> selectCacheVehicleInfo();

    /**
     * The id and limit values reach the statement as named parameters, and the statement alone
     * decides how they bound each page.
     */
    public List<VehicleInfo> selectCacheVehicleInfoPage(@Param("id") Long id,@Param("limit") Integer limit);

    public List<VehicleInfo> selectAll();

    public List<VehicleInfo> selectAllPage(@Param("id") Long id,@Param("limit") Integer limit);

    public List<VehicleInfo> reSelectAllPage(@Param("id") Long id, @Param("limit")Integer limit);

    public List<TrRoleVehicle> selectRoleVehicle();

    public List<TrRoleOrg> selectRoleOrg();

    public List<TrUserRole> selectUserRole();

    /**
     * Returns bare vehicle IDs, the same type the delByVehicleIds methods here and on the bigdata
     * and farm mappers accept.
     */
    public List<Long> selectDelectVehicles();

    public List<Long> selectDelectTerminals();

    public void delByVehicleIds(List<Long> vehicleIds);

    public void  delByTerminalIds(List<Long> terminalIds);

    List<TwNrvRedundant> selectDidsByVehicleId(@Param("list") Set<Long> vehicleIds);

    void delOutOfSevenDaysTask();

    void updateHungingTask();

    /**
     * 销售提醒
     */

    List<TwNrvRedundant> selectRelation();

    List<VehicleInfo> selectAllUnSaleVehicle();

    void deleteSaleRemind(@Param("id") Long id);

    /**
     * The statement reads its values from the properties of the given VehicleInfo.
     */
    void insertSaleRemind(VehicleInfo vehicleInfo);

    VehicleInfo selectUnSoldRecord(@Param("id") Long id);

    /**
     * 装备绑定提醒
     */
    List<TwNrvRedundant> selectBindVehicleInfo3Days();

    /**
     * 机型服务备案
     */
    void insertMachineFilingInfo(TbMachineInfoFiling tbMachineInfoFiling);

    /**
     * 查询信息不一致的设备
     */
    List<VehicleInfo> selectInconsistencyInfo();

    /**
     * 更新机型备案表报文信息
     */
    void updateFilingMeiDynamic(@Param("vin") String vin, @Param("meinDynamic") String meinDynamic);

}
