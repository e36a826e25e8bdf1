package com.vellevo.update;

/**
 * 更新时将会调用接口中声明到方法来显示 ui。你可以根据自己到逻辑实现这个接口。
 */
public interface UpdateUi {

    /**
     * attach 到更新引擎后，存储 engine 供其他操作使用。
     *
     * @param engine {@link UpdateEngine}
     */
    void attach(UpdateEngine engine);

    /**
     * show update prompt.
     *
     * @param cause 显示提示的原因，例如手动检查更新到结果，可以是有更新，no_config 或者网络不可用。
     * @param update_type 更新类型
     * @param cmd 是否由用户手动检查更新触发。
     */
    void showPrompt(int cause, int update_type, boolean cmd);

}
