/*
 * Gives MyBatis-Plus generic CRUD for TbUser through BigdataTbUserMapper. The class-level
 * @DS("bigdata") sends every inherited read and write to the "bigdata" connection instead of the
 * default one.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.impl;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.BigdataTbUserMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TbUser;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.service.BigdataTbUserService;

@Service
@DS("bigdata")
public class BigdataTbUserServiceImpl extends ServiceImpl<BigdataTbUserMapper, TbUser> implements BigdataTbUserService {
}
