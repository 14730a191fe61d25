/*
 * Declares the same three signatures as the first three of BigdataService: replacing base info
 * from a VehicleInfo list, and deleting by vehicle ids or terminal ids.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service;

import java.util.List;

import org.apache.ibatis.annotations.Param;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.VehicleInfo;

public interface FarmService {
    void replaceBaseInfo(@Param("list") List<VehicleInfo> vehicleInfos);

    void delByVehicleIds(List<Long> vehicleIds);

    void delByTerminalIds(List<Long> terminalIds);
}
