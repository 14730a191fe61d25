/*
 * Exposes MyBatis-Plus IService CRUD over TrUserRole entities and adds no operations of its own.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service;

import com.baomidou.mybatisplus.extension.service.IService;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TrUserRole;

public interface ITrUserRoleService extends IService<TrUserRole> {

}
