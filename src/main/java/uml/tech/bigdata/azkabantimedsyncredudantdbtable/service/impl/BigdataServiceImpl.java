/*
 * Passes vehicle-info, platform-relation and vehicle-deletion calls through to BigdataMapper
 * against the "bigdata" data source. Each method hands its argument unchanged to the BigdataMapper
 * method of the same name, so the SQL and any handling of empty or null lists are defined by the
 * mapper. The class-level @DS annotation switches every call on this bean to the "bigdata"
 * connection.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;

import java.util.List;

import org.springframework.stereotype.Service;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.BigdataMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.PlatformVehicleRelation;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.VehicleInfo;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.BigdataService;

@Service
@DS("bigdata")
public class BigdataServiceImpl implements BigdataService {
  /**
   * Final and set only through the constructor, so Spring must supply a BigdataMapper bean or this
   * service cannot be created.
   */
  final BigdataMapper bigdataMapper;
  public BigdataServiceImpl(BigdataMapper bigdataMapper) {
    this.bigdataMapper = bigdataMapper;
  }
  @Override
  public void replaceBaseInfo(List<VehicleInfo> list) {
    bigdataMapper.replaceBaseInfo(list);
  }

  @Override
  public void delByVehicleIds(List<Long> vehicleIds) {
    bigdataMapper.delByVehicleIds(vehicleIds);
  }

  @Override
  public void delByTerminalIds(List<Long> terminalIds) {
    bigdataMapper.delByTerminalIds(terminalIds);
  }

  @Override
  public Integer insertRelation(PlatformVehicleRelation platformVehicleRelation) {
    // Returns the mapper's Integer result as-is; for a MyBatis insert this is normally the
    // affected-row count.
    return bigdataMapper.insertRelation(platformVehicleRelation);
  }

  @Override
  public List<PlatformVehicleRelation> selectRelation() {
    return bigdataMapper.selectRelation();
  }

  @Override
  public void updateRelation(PlatformVehicleRelation platformVehicleRelation) {
    bigdataMapper.updateRelation(platformVehicleRelation);
  }

  @Override
  public PlatformVehicleRelation selectRelationByVin(String vin) {
    // A vin with no matching row comes back as whatever the mapper yields, normally null.
    return bigdataMapper.selectRelationByVin(vin);
  }

  @Override
  public void delTbVehicleByIds(List<Long> vehicleIds) {
    bigdataMapper.delTbVehicleByIds(vehicleIds);
  }
}
