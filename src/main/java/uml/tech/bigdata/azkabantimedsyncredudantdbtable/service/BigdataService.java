/*
 * Declares operations for replacing vehicle base info, deleting by vehicle, terminal or
 * vehicle-table ids, and inserting, listing, updating and looking up platform-vehicle relations,
 * with no logic of its own.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service;

import java.util.List;

import org.apache.ibatis.annotations.Param;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.PlatformVehicleRelation;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.VehicleInfo;

public interface BigdataService {
    void replaceBaseInfo(@Param("list") List<VehicleInfo> vehicleInfos);

    void delByVehicleIds(List<Long> vehicleIds);

    void delByTerminalIds(List<Long> terminalIds);

    Integer insertRelation(PlatformVehicleRelation relation);

    List<PlatformVehicleRelation> selectRelation();

    void updateRelation(PlatformVehicleRelation newRelation);

    /**
     * Returns a single relation for the given vin rather than a list.
     */
    PlatformVehicleRelation selectRelationByVin(@Param("vin") String vin);

    void delTbVehicleByIds(List<Long> vehicleIds);
}
