/*
 * Generic reply holder with a numeric result code, a message and a payload of type T; each field
 * has a getter and setter, and toString prints all three.
 */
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

    public String getRmsg() {
        return rmsg;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setRmsg(String rmsg) {
        this.rmsg = rmsg;
    }

    @Override
    public String toString() {
        // The payload prints through its own toString, and a null payload prints as "null".
        return "Response{" +
                "result=" + result +
                ", rmsg='" + rmsg + '\'' +
                ", data=" + data +
                '}';
    }
}
