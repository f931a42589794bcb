package cn.miritra.user.bean.ask;

public class AskTypeReq {
        // 精选的问题 或者 训答不传
    //   4 精选回答 3 精选提问
    public int articleType = -1 ;

}
