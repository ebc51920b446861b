/*
 * Sends the key-exchange, anti-hack and video-check requests through the shared BioHttpClient and
 * forwards each result to a single StepListener. Every result is passed on with its step type and
 * with the sequence number read back from the request's SecurityStep tag, so the listener can tell
 * which send a result belongs to. The listener field is read only when a result arrives. Setting
 * it after sending still catches later results, and when it is null, results are dropped.
 */
package bio.identify.request;

import bio.identify.client.AntiHackRequest;
import bio.identify.client.CheckVideoRequest;
import bio.identify.client.AntiHackResponse;
import bio.identify.client.CheckVideoResponse;
import bio.identify.client.KeyExchangeResponse;
import bio.identify.client.BioHttpClient;
import bio.identify.codes.BioConstants.ApiUrls;
import bio.identify.net.ApiRequest;
import bio.identify.net.ResultCallback;
import bio.identify.net.SecurityStep;
import bio.identify.net.StepListener;
import bio.identify.util.Logger;

import okhttp3.Call;

public class BioRequestSender {

    // 接收结果的监听者
    public StepListener listener;

    public void setListener(StepListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the retrying key exchange. The sequence passed on is the random one chosen in
     * BioHttpClient; for an EXCEED_EXCHANGE_TIMES error it comes from the first, failed attempt,
     * because that attempt's call is the one passed along.
     */
    public void sendKeyExchange() {
        BioHttpClient.getInstance().keyExchange(new ResultCallback<KeyExchangeResponse>(KeyExchangeResponse.class) {
            @Override
            public void onSuccess(Call call, KeyExchangeResponse resp) {
                if (listener != null) {
                    listener.onSuccess(SecurityStep.StepType.KEY_EXCHANGE, resp,
                            readTag(call));
                }
            }

            @Override
            public void onError(Call call, String code, String msg) {

                if (listener != null) {

                    listener.onError(SecurityStep.StepType.KEY_EXCHANGE, code, msg,
                            readTag(call));
                }
            }
        });
    }

    /**
     * Wraps the request in an ApiRequest before JSON serialization, and tags the call with the
     * caller's sequence so that readTag returns it with the result.
     */
    public void sendAntiHack(AntiHackRequest request, int sequence) {
        Logger.debug("BioIdentify", "send anti hack request: " + request.toString());
        BioHttpClient.getInstance().postRequest(ApiUrls.HACK_INSPECT_URL, new ApiRequest(request),
                new ResultCallback<AntiHackResponse>(AntiHackResponse.class) {
                    @Override
                    public void onSuccess(Call call, AntiHackResponse resp) {
                        if (listener != null) {
                            listener.onSuccess(SecurityStep.StepType.ANTI_HACK, resp, readTag(call));
                        }
                    }

                    @Override
                    public void onError(Call call, String code, String msg) {
                        if (listener != null) {
                            listener.onError(SecurityStep.StepType.ANTI_HACK, code, msg, readTag(call));
                        }
                    }
                }, SecurityStep.antiHack(sequence));
    }

    /**
     * Same flow as sendAntiHack, but posts to the video upload endpoint and reports results as
     * CHECK_VIDEO.
     */
    public void sendCheckVideo(CheckVideoRequest request, int sequence) {
        Logger.debug("BioIdentify", "send checkVideo request");
        BioHttpClient.getInstance().postRequest(ApiUrls.UPLOAD_VIDEO_URL, new ApiRequest(request),
                new ResultCallback<CheckVideoResponse>(CheckVideoResponse.class) {
                    @Override
                    public void onSuccess(Call call, CheckVideoResponse resp) {
                        if (listener != null) {
                            listener.onSuccess(SecurityStep.StepType.CHECK_VIDEO, resp, readTag(call));
                        }
                    }

                    @Override
                    public void onError(Call call, String code, String msg) {
                        if (listener != null) {
                            listener.onError(SecurityStep.StepType.CHECK_VIDEO, code, msg, readTag(call));
                        }
                    }
                }, SecurityStep.checkVideo(sequence));
    }

    /**
     * 获取Call附加的Tag中的序号,没有则返回-1
     */
    private int readTag(Call call) {
        if (call.request().tag() instanceof SecurityStep) {
            return ((SecurityStep) call.request().tag()).getSequence();
        }
        return -1;
    }

}
