package cn.dalrino.biyoudideshijie.base.http;

/**
 * http响应结构
 * <p>
 * {
 * "result":0,
 * "rmsg":"OK",
 * "data"{
 * ...                    #返回数据
 * },
 * }
 */
public class Response<T> {
    private int result;               //返回状态码
    private String rmsg;                  //消息描述
    private T data;                 //返回数据.对象时为json,非对象时为普通类型

    public T getData() {
        return data;
    }

    public int getResult() {
        return result;
    }

    /**
     * The accessor pair is spelled Rsmg but reads and writes the rmsg field, which matches the
     * "rmsg" key above.
     */
    public String getRsmg() {
        return rmsg;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setRsmg(String rstr) {
        this.rmsg = rstr;
    }

    @Override
    public String toString() {
        // The payload is printed through its own toString; a null payload prints as "null".
        return "Response{" +
                "result=" + result +
                ", rsmg='" + rmsg + '\'' +
                ", data=" + data +
                '}';
    }
}
