/*
 * Exposes MyBatis-Plus IService CRUD over TrRoleOrg entities and adds no operations of its own.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service;

import com.baomidou.mybatisplus.extension.service.IService;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TrRoleOrg;

public interface ITrRoleOrgService extends IService<TrRoleOrg> {

}
