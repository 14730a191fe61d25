/*
 * Gives MyBatis-Plus generic CRUD for TrUserRole through BigdataTrUserRoleMapper. Because of the
 * class-level @DS("bigdata"), each inherited read and write goes to the "bigdata" data source
 * instead of the default.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.BigdataTrUserRoleMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TrUserRole;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.BigdataTrUserRoleService;

@Service
@DS("bigdata")
public class BigdataTrUserRoleServiceImpl extends ServiceImpl<BigdataTrUserRoleMapper, TrUserRole> implements BigdataTrUserRoleService {
}
