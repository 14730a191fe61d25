/*
 * Exposes MyBatis-Plus IService CRUD over TrVehicleTerminal entities and adds no operations of its
 * own.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service;

import com.baomidou.mybatisplus.extension.service.IService;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TrVehicleTerminal;

public interface BigdataTrVehicleTerminalService extends IService<TrVehicleTerminal> {

}
