package cn.com.valvovel.par.utils.image;

/**
 * flag is a boxed Boolean, so unboxing it in an implementation throws if a caller passes null.
 */
public interface Callback {
    /**
     * 回调函数体
     * @param flag 回调函数的执行情况
     * @param object 回调函数携带的数据
     */
    public void run(Boolean flag, Object object);
}
