/*
 * Gives MyBatis-Plus generic CRUD for TrUserRole through FarmTrUserRoleMapper. Because of the
 * class-level @DS("farm"), each inherited read and write goes to the "farm" data source instead of
 * the default.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.FarmTrUserRoleMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TrUserRole;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.FarmTrUserRoleService;

@Service
@DS("farm")
public class FarmTrUserRoleServiceImpl extends ServiceImpl<FarmTrUserRoleMapper, TrUserRole> implements FarmTrUserRoleService {
}
