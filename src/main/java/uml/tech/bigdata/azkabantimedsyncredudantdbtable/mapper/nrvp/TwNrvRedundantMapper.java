/*
 * MyBatis-Plus CRUD mapper for TwNrvRedundant rows; lacking @DS, it runs on the dynamic-datasource
 * default source.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.springframework.stereotype.Repository;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TwNrvRedundant;

@Repository
public interface TwNrvRedundantMapper extends BaseMapper<TwNrvRedundant> {
}
