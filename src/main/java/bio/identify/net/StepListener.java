/*
 * A callback for secured requests. Each method also receives the step type and sequence, so one
 * listener can tell steps apart.
 */
package bio.identify.net;

/**
 * 接收各安全步骤的请求结果；sequence 为请求所带 SecurityStep 的序号
 */
public interface StepListener<T> {

    void onSuccess(SecurityStep.StepType type, T response, int sequence);

    void onError(SecurityStep.StepType type, String code, String msg, int sequence);
}
