/*
 * Declares the MyBatis statements run against the datasource named bigdata, which @DS selects for
 * every call: bulk writing of vehicle base info, deletes by vehicle or terminal ID lists, and
 * reading and writing platform–vehicle relation records.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp;

import com.baomidou.dynamic.datasource.annotation.DS;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.PlatformVehicleRelation;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.VehicleInfo;

@Component
@DS("bigdata")
public interface BigdataMapper {

    public void replaceBaseInfo(@Param("list") List<VehicleInfo> vehicleInfos);

    /**
     * With a single unannotated List argument, MyBatis exposes it to the statement under its
     * default collection names.
     */
    public void delByVehicleIds(List<Long> vehicleIds);

    public void delByTerminalIds(List<Long> terminalIds);

    Integer insertRelation(PlatformVehicleRelation relation);

    List<PlatformVehicleRelation> selectRelation();

    void updateRelation(PlatformVehicleRelation platformVehicleRelation);

    /**
     * Returns one record, so MyBatis fails with an error if the statement matches more than one
     * row.
     */
    PlatformVehicleRelation selectRelationByVin(@Param("vin") String vin);

    void delTbVehicleByIds(List<Long> vehicleIds);
}
