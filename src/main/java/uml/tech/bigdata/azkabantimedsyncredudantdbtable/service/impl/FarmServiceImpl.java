/*
 * Forwards vehicle-info replacement and deletions by vehicle or terminal ids to FarmMapper on the
 * "farm" data source. It mirrors three of BigdataServiceImpl's methods, passing each list to the
 * mapper unchanged.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;

import java.util.List;

import org.springframework.stereotype.Service;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.FarmMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.VehicleInfo;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.FarmService;

@Service
@DS("farm")
public class FarmServiceImpl implements FarmService {
  /**
   * Final and constructor-injected, so a FarmMapper bean must exist for this service to be built.
   */
  final FarmMapper farmMapper;
  public FarmServiceImpl(FarmMapper farmMapper) {
    this.farmMapper = farmMapper;
  }
  @Override
  public void replaceBaseInfo(List<VehicleInfo> list) {
    farmMapper.replaceBaseInfo(list);
  }

  @Override
  public void delByVehicleIds(List<Long> vehicleIds) {
    farmMapper.delByVehicleIds(vehicleIds);
  }

  @Override
  public void delByTerminalIds(List<Long> terminalIds) {
    farmMapper.delByTerminalIds(terminalIds);
  }
}
