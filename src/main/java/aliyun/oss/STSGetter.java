/*
 * Builds OSS federation tokens from the credentials held in an OssBean and provides a shared
 * client configuration. Each call to getFederationToken reads the bean's current fields.
 */
package aliyun.oss;

import cn.miritra.user.bean.OssBean;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

public class STSGetter extends OSSFederationCredentialProvider {

    public OssBean ossBean;

    public STSGetter(OssBean ossBean) {
        this.ossBean = ossBean;
    }

    public static ClientConfiguration getClientConfiguration() {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(1024); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        return conf;
    }

    @Override
    public OSSFederationToken getFederationToken() {
        // Without a bean, null is returned instead of a token. ossBean.data must be non-null, or
        // the field reads throw.
        if (ossBean != null) {
            String akId = ossBean.data.AccessKeyId;
            String akSecret = ossBean.data.AccessKeySecret;
            String token = ossBean.data.SecurityToken;
            String expiretime = ossBean.data.Expiration;
            return new OSSFederationToken(akId, akSecret, token, expiretime);
        }
        return null;
    }
}
