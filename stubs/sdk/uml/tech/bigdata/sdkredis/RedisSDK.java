/*
 * Stand-in for the maker's Redis SDK (uml.tech.bigdata.sdkredis), which no package registry serves.
 * Only what this job calls: a cluster template from a comma-separated host:port list.
 */
package uml.tech.bigdata.sdkredis;

import java.util.Arrays;

import org.springframework.data.redis.connection.RedisClusterConfiguration;
import org.springframework.data.redis.connection.lettuce.LettuceConnectionFactory;

import uml.tech.bigdata.sdkredis.ext.StringRedisTemplateExt;

public class RedisSDK {

    public StringRedisTemplateExt cluster(String nodes, String password) {
        RedisClusterConfiguration configuration = new RedisClusterConfiguration(Arrays.asList(nodes.split(",")));
        configuration.setPassword(password);
        LettuceConnectionFactory factory = new LettuceConnectionFactory(configuration);
        factory.afterPropertiesSet();
        return new StringRedisTemplateExt(factory);
    }
}
