/*
 * Builds the Spring bean named stringRedisTemplateExt from configuration properties. If cluster
 * nodes are configured, the RedisSDK cluster helper builds the template; otherwise standalone
 * builds one over a Lettuce connection using host, port, database index and password, so cluster
 * settings take precedence.
 */
package uml.tech.bigdata.azkabantimedsyncredudantdbtable.util;

import cn.hutool.core.util.StrUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.data.redis.connection.RedisStandaloneConfiguration;
import org.springframework.data.redis.connection.lettuce.LettuceConnectionFactory;
import org.springframework.stereotype.Component;

import uml.tech.bigdata.sdkredis.RedisSDK;
import uml.tech.bigdata.sdkredis.ext.StringRedisTemplateExt;

/**
 *
 * 获取java操作redis的工具类
 */
@Component
public class RedisUtil {

    Log log = LogFactory.get();
    @Value("${spring.redis.cluster.nodes}")
    String redisClusterNodes;
    @Value("${spring.redis.cluster.password}")
    String redisClusterPassword;

    /**单机模式**/
    @Value("${redis.standalone.nodes}")
    String redisStandaloneNodes;
    @Value("${redis.standalone.port}")
    Integer redisStandalonePort;
    @Value("${redis.database.index}")
    Integer redisDatabaseIndex;
    @Value("${redis.standalone.password}")
    String redisStandalonePassword;

    @Bean("stringRedisTemplateExt")
    StringRedisTemplateExt init(){
        // A null or empty nodes value falls through to standalone mode.
        if (StrUtil.isNotEmpty(redisClusterNodes)){
            return new RedisSDK().cluster(redisClusterNodes,redisClusterPassword);
        }
        // The Integer port and index fields are unboxed into int parameters here, so a null value
        // would throw NullPointerException.
        return standalone(redisStandaloneNodes,redisStandalonePort,redisDatabaseIndex,redisStandalonePassword);
    }

    /**
     * 创建单机模式
     * @param host 主机地址
     * @param port 端口号
     * @param databaseIndex 库 索引
     * @param password 密码
     */
    public StringRedisTemplateExt standalone(String host,int port, int databaseIndex,String password) {
        RedisStandaloneConfiguration redisStandaloneConfiguration = new RedisStandaloneConfiguration(host, port);
        redisStandaloneConfiguration.setDatabase(databaseIndex);
        redisStandaloneConfiguration.setPassword(password);


        LettuceConnectionFactory lettuceConnectionFactory = new LettuceConnectionFactory(redisStandaloneConfiguration);
        // The factory is created by hand rather than registered as a bean, so Spring will not
        // initialize it; this call sets up the Lettuce client before the template can open
        // connections.
        lettuceConnectionFactory.afterPropertiesSet();
        StringRedisTemplateExt stringRedisTemplateExt = new StringRedisTemplateExt(lettuceConnectionFactory);
        // Logs connection details without the password.
        log.info("创建standalone成功：host {} port {} databaseIndex {}",host,port,databaseIndex);
        return  stringRedisTemplateExt;
    }

}
