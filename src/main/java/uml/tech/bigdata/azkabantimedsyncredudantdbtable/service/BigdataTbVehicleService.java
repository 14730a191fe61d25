/*
 * Exposes MyBatis-Plus IService CRUD over TbVehicle entities and adds no operations of its own.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service;

import com.baomidou.mybatisplus.extension.service.IService;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TbVehicle;

public interface BigdataTbVehicleService extends IService<TbVehicle> {

}
