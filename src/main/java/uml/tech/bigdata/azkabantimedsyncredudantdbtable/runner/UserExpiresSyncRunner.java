/*
 * Runs once at startup, ordered after the sync runner, and refreshes two flags on each user whose
 * delFlag is 0. validFlag drops from 1 to 0 once expiresTime has passed. pwValidFlag drops to 0
 * when the password was last changed more than pw.valid.flag.day days ago. Only users with a
 * changed flag are written back, each with its own updateById.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.runner;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

import uml.tech.bigdata.azkabantimedsyncredudantdbtable.mapper.nrvp.TbUserMapper;
import uml.tech.bigdata.azkabantimedsyncredudantdbtable.pojo.TbUser;

/**
 * 用户表状态更新
 */
@Order(4)
@Component
public class UserExpiresSyncRunner implements CommandLineRunner {
    final TbUserMapper tbUserMapper;
    Log log = LogFactory.get();


    /**
     * Password lifetime in days from the pw.valid.flag.day property. The comparison is strictly
     * greater, so with 90, a change 90 days ago stays valid and a change 91 days ago expires.
     */
    @Value("${pw.valid.flag.day}")
    private Integer pwValidFlagDay;

    public UserExpiresSyncRunner(TbUserMapper tbUserMapper) {
        this.tbUserMapper = tbUserMapper;
    }

    @Override
    public void run(String... args) throws Exception {


        // Loads all users with delFlag 0 in one query; users with any other delFlag are not
        // touched.
        LambdaQueryWrapper<TbUser> wrapper = Wrappers.lambdaQuery(TbUser.class);
        wrapper.eq(TbUser::getDelFlag, 0);
        List<TbUser> tbUsers = tbUserMapper.selectList(wrapper);
        if (CollUtil.isNotEmpty(tbUsers)) {
            for (TbUser tbUser : tbUsers) {
                boolean needUpdate = false;
                //判断过期状态
                if (ObjectUtil.isNotNull(tbUser.getExpiresTime()) && DateUtil.compare(tbUser.getExpiresTime(), new Date()) < 0 &&
                        ObjectUtil.isNotNull(tbUser.getValidFlag()) && tbUser.getValidFlag().equals(1)) {

                    // This check runs first, so a user whose account expires in this pass now has
                    // validFlag 0 and is skipped by the password check below.
                    tbUser.setValidFlag(0);
                    needUpdate = true;
                }
                //判断密码过期状态   1：密码未过期  0:密码已过期
                if (ObjectUtil.isNotNull(tbUser.getValidFlag()) && tbUser.getValidFlag().equals(1) &&
                        (DateUtil.compare(tbUser.getLastUpdatePwTime(), new Date()) < 0) &&
                        ObjectUtil.isNotNull(tbUser.getLastUpdatePwTime()) &&
                        DateUtil.between(tbUser.getLastUpdatePwTime(), new Date(), DateUnit.DAY) > pwValidFlagDay) {
                    tbUser.setPwValidFlag(0);
                    needUpdate = true;
                }

                if (needUpdate) {
                    tbUserMapper.updateById(tbUser);
                }
            }
        }
        log.info("用户过期状态同步runner处理完成");
    }


}
