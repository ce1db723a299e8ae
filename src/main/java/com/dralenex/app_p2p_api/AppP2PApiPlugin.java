/*
 * Connects Flutter's method and event channels to the native P2P client in JNIApi, where each
 * device client is a long pointer. onMethodCall finds a public handler by name through reflection.
 * Creating and destroying a client run on the main thread and keep devicePtr up to date. Every
 * other call needs a listed pointer, gets JNIApi.retain and runs on the thread pool. Handlers
 * unpack an ArrayList, call JNIApi and post the result to the main thread. Native callbacks go to
 * the event sinks, to JNIApi.release, or into SharedPreferences, and connect later reads the
 * cached IPs back from there.
 */
package com.dralenex.app_p2p_api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.dralenex.JNIApi;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * AppP2PApiPlugin
 */
public class AppP2PApiPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, EventChannel.StreamHandler,
        ClientStateListener, ClientCommandListener, ClientReleaseListener, ClientIpsListener {
  /**
   * Runs every channel method except client_create and client_destroy; at most 20 run at once and
   * further calls wait in the executor's queue.
   */
  private final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(20);
  /**
   * SharedPreferences file that holds one IP entry per device, keyed as IPS_KEY_PREFIX plus did,
   * for example did_ABC for did ABC.
   */
  private static final String IPS_PREFS = "app_p2p_api_ips";
  private static final String IPS_KEY_PREFIX = "did_";
  /**
   * Pointers returned by JNIApi.create and not yet destroyed; onMethodCall refuses any other call
   * whose first argument is not listed here, and only the main thread adds or removes entries.
   */
  private ArrayList<Long> devicePtr = new ArrayList<Long>();

  private Handler mainHandler;
  /**
   * Chosen in onListen by its argument; each stays null until Dart listens, and events for that
   * stream are dropped until then.
   */
  private EventChannel.EventSink commandSink, connectSink;
  /**
   * Null before onAttachedToEngine and after onDetachedFromEngine, so getCachedIps then returns
   * null and ipsListener stores nothing.
   */
  private Context applicationContext;

  /**
   * 读取该设备缓存的IP
   *
   * @param clientPtr jni对象Ptr
   */
  private String getCachedIps(long clientPtr) {
    // Returns null, meaning no cached IPs, when detached, when the pointer has no did, or when
    // nothing was ever stored for that did.
    if (applicationContext == null) {
      return null;
    }
    String did = JNIApi.getDid(clientPtr);
    if (did == null || did.length() == 0) {
      return null;
    }
    return applicationContext.getSharedPreferences(IPS_PREFS, Context.MODE_PRIVATE)
        .getString(IPS_KEY_PREFIX + did, null);
  }

  /**
   * 修改id
   */
  public void client_change_id(ThreadQueueArgs queueArgs) {
    Object arguments = queueArgs.object;
    final MethodChannel.Result result = queueArgs.result;
    // A wrong argument type is answered at once on the calling thread, while results from JNIApi
    // are always posted to the main thread.
    if (arguments.getClass() != ArrayList.class) {
      result.error("-1", "client_change_id error", "参数错误");
      return;
    }
    ArrayList<?> args = (ArrayList<?>) arguments;
    final boolean success = JNIApi.changeId(getLong(args.get(0)), (String) args.get(1));
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        result.success(success);
      }
    });
  }

  /**
   * 检查JNI底层发送队列中报数据的缓存情况
   *
   * @param queueArgs
   */
  public void client_check_buffer(ThreadQueueArgs queueArgs) {
    Object arguments = queueArgs.object;
    final MethodChannel.Result result = queueArgs.result;
    if (arguments.getClass() != ArrayList.class) {
      result.error("-1", "client_check_buffer error", "参数错误");
      return;
    }
    ArrayList<?> args = (ArrayList<?>) arguments;
    // The native call returns three ints in the order needwait, left, count, and Dart receives
    // them as a list in that same order; the second argument must arrive as an Integer.
    int[] buf = JNIApi.checkBuffer(getLong(args.get(0)), (Integer) args.get(1));
    int needwait = buf[0];
    int left = buf[1];
    int count = buf[2];

    final ArrayList<Integer> array = new ArrayList<>(3);
    array.add(needwait);
    array.add(left);
    array.add(count);
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        result.success(array);
      }
    });
  }

  /**
   * 获取当前连接的模式是P2P还是中继模式
   *
   * @param queueArgs
   */
  public void client_check_mode(ThreadQueueArgs queueArgs) {
    Object arguments = queueArgs.object;
    final MethodChannel.Result result = queueArgs.result;
    if (arguments.getClass() != ArrayList.class) {
      result.error("-1", "client_check_mode error", "参数错误");
      return;
    }
    ArrayList<?> args = (ArrayList<?>) arguments;
    int[] mode = JNIApi.checkMode(getLong(args.get(0)));
    // Only a flag of 1 means true; for example a native result of [1, 3] reaches Dart as [true,
    // 3], and [0, 3] reaches it as [false, 3].
    boolean success = mode[0] == 1;
    int level = mode[1];

    final ArrayList<Object> array = new ArrayList<Object>(2);
    array.add(success);
    array.add(level);
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        result.success(array);
      }
    });
  }

  /**
   * 设置连接
   *
   * @param queueArgs [clientPtr,useVuid,pwd[,p2pType]]
   */
  public void client_connect(ThreadQueueArgs queueArgs) {
    Object arguments = queueArgs.object;
    final MethodChannel.Result result = queueArgs.result;
    if (arguments.getClass() != ArrayList.class) {
      result.error("-1", "client_connect error", "参数错误");
      return;
    }

    ArrayList<?> args = (ArrayList<?>) arguments;
    int size = args.size();

    long clientPtr = getLong(args.get(0));
    boolean useVuid = (Boolean) args.get(1);
    String pwd = (String) args.get(2);
    // These defaults apply when the fourth or fifth element is missing or null: p2p type 126 and
    // method 0.
    int p2ptype = 126;
    int method = 0;
    if (size > 3 && args.get(3) != null) {
      p2ptype = (Integer) args.get(3);
    }
    // With only four elements, get(4) throws IndexOutOfBoundsException, which is caught and logged
    // with the size, so method stays 0; for example [ptr, false, pwd, 2] connects with p2p type 2
    // and method 0.
    try {
      if (args.get(4) != null) {
        method = (Integer) args.get(4);
      }
    } catch (Exception e) {
      Log.e("lorbevex", "p2ptype error0: size :" + size);
    }

    // Passes the IPs that ipsListener cached for this device's did, or null when none are stored;
    // the native int state is returned unchanged.
    final int state = JNIApi.connect(clientPtr, p2ptype, pwd, method, getCachedIps(clientPtr));
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        result.success(state);
      }
    });
  }

  /**
   * 取消连接
   *
   * @param queueArgs [clientPtr]
   */
  public void client_connect_break(ThreadQueueArgs queueArgs) {
    Object arguments = queueArgs.object;
    final MethodChannel.Result result = queueArgs.result;
    if (arguments.getClass() != ArrayList.class) {
      result.error("-1", "client_connect_break error", "参数错误");
      return;
    }

    ArrayList<?> args = (ArrayList<?>) arguments;
    long clientPtr = getLong(args.get(0));
    final boolean success = JNIApi.clientConnectBreak(clientPtr);
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        result.success(success);
      }
    });
  }

  /**
   * 创建一个device对象
   *
   * @param queueArgs [did,uid]
   */
  @MainThread
  public void client_create(ThreadQueueArgs queueArgs) {
    Object arguments = queueArgs.object;
    final MethodChannel.Result result = queueArgs.result;
    if (arguments.getClass() != ArrayList.class) {
      result.error("-1", "client_create error", "参数错误");
      return;
    }

    ArrayList<?> args = (ArrayList<?>) arguments;
    String did = (String) args.get(0);
    // uid may be null and is passed on as null.
    String uid = args.get(1) != null ? (String) args.get(1) : null;

    // Recording the pointer is what lets onMethodCall accept later calls for this client.
    final long client = JNIApi.create(did, uid);
    devicePtr.add(client);
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        result.success(client);
      }
    });
  }

  /**
   * 销毁一个device对象
   *
   * @param queueArgs [clientPtr]
   */
  @MainThread
  public void client_destroy(ThreadQueueArgs queueArgs) {
    Object arguments = queueArgs.object;
    final MethodChannel.Result result = queueArgs.result;
    if (arguments.getClass() != ArrayList.class) {
      result.error("-1", "client_destroy error", "参数错误");
      return;
    }

    ArrayList<?> args = (ArrayList<?>) arguments;
    long clientPtr = getLong(args.get(0));
    // An unknown or already destroyed pointer still gets true, so a second destroy of the same
    // pointer never calls JNIApi.destroy again.
    if (!devicePtr.contains(clientPtr)) {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          result.success(true);
        }
      });
      return;
    }
    // clientPtr is autoboxed to Long, so remove(Object) is chosen and removes the first entry with
    // that value; an int argument would remove by index instead.
    devicePtr.remove(clientPtr);
    // The pointer leaves devicePtr before the native destroy, so onMethodCall refuses any call
    // that arrives after this point.
    JNIApi.destroy(clientPtr);

    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        result.success(true);
      }
    });
  }

  /**
   * 获取设备信息
   *
   * @param queueArgs
   */
  public void client_dev_info(ThreadQueueArgs queueArgs) {
    Object arguments = queueArgs.object;
    final MethodChannel.Result result = queueArgs.result;
    if (arguments.getClass() != ArrayList.class) {
      result.error("-1", "client_dev_info error", "参数错误");
      return;
    }

    ArrayList<?> args = (ArrayList<?>) arguments;
    long clientPtr = getLong(args.get(0));
    String deviceid = (String) args.get(1);
    String pwd = (String) args.get(2);
    final int state = JNIApi.clientDevInfo(clientPtr, deviceid, pwd);
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        result.success(state);
      }
    });
  }

  /**
   * 断开连接
   *
   * @param queueArgs [clientPtr]
   */
  public void client_disconnect(ThreadQueueArgs queueArgs) {
    Object arguments = queueArgs.object;
    final MethodChannel.Result result = queueArgs.result;
    if (arguments.getClass() != ArrayList.class) {
      result.error("-1", "client_disconnect error", "参数错误");
      return;
    }

    ArrayList<?> args = (ArrayList<?>) arguments;
    long clientPtr = getLong(args.get(0));
    final boolean success = JNIApi.disconnect(clientPtr);
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        result.success(success);
      }
    });
  }

  /**
   * 登录
   *
   * @param queueArgs [clientPtr,user,pwd]
   */
  public void client_login(ThreadQueueArgs queueArgs) {
    Object arguments = queueArgs.object;
    final MethodChannel.Result result = queueArgs.result;
    if (arguments.getClass() != ArrayList.class) {
      result.error("-1", "client_login error", "参数错误");
      return;
    }

    ArrayList<?> args = (ArrayList<?>) arguments;
    long clientPtr = getLong(args.get(0));
    String user = (String) args.get(1);
    String pwd = (String) args.get(2);
    // A null user or password gets an error posted to the main thread, and login is never called.
    if (user == null || pwd == null) {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          result.error("-1", "client_login error", "参数错误");
        }
      });
      return;
    }
    final boolean success = JNIApi.login(clientPtr, user, pwd);
    mainHandler.post(new Runnable() {

      @Override
      public void run() {
        result.success(success);
      }
    });
  }

  public void client_send_binary_file(ThreadQueueArgs queueArgs) {
    Object arguments = queueArgs.object;
    final MethodChannel.Result result = queueArgs.result;
    if (arguments.getClass() != ArrayList.class) {
      result.error("-1", "client_send_binary_file error", "参数错误");
      return;
    }

    ArrayList<?> args = (ArrayList<?>) arguments;
    long clientPtr = getLong(args.get(0));
    String filepath = (String) args.get(1);
    // type must arrive as an Integer; a null value throws NullPointerException when it is unboxed.
    int type = (Integer) args.get(2);
    final boolean success = JNIApi.sendBinaryFile(clientPtr, filepath, type);
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        result.success(success);
      }
    });
  }

  /**
   * 设置vuid
   *
   * @param queueArgs
   */
  public void client_setvuid(ThreadQueueArgs queueArgs) {
    Object arguments = queueArgs.object;
    final MethodChannel.Result result = queueArgs.result;
    if (arguments.getClass() != ArrayList.class) {
      result.error("-1", "client_change_id error", "参数错误");
      return;
    }

    ArrayList<?> args = (ArrayList<?>) arguments;
    final boolean success = JNIApi.clientSetVuid(getLong(args.get(0)), (String) args.get(1));
    mainHandler.post(new Runnable() {

      @Override
      public void run() {
        result.success(success);
      }
    });
  }

  /**
   * 写入数据
   *
   * @param queueArgs [clientPtr,channel,byte[],cmd]
   */
  public void client_write(ThreadQueueArgs queueArgs) {
    Object arguments = queueArgs.object;
    final MethodChannel.Result result = queueArgs.result;
    if (arguments.getClass() != ArrayList.class) {
      result.error("-1", "client_write error", "参数错误");
      return;
    }

    ArrayList<?> args = (ArrayList<?>) arguments;
    long clientPtr = getLong(args.get(0));
    // The (int) casts unbox Integer values, so a channel or cmd sent as Long throws
    // ClassCastException, unlike clientPtr, which getLong accepts in either form.
    int channel = (int) args.get(1);
    byte[] data = (byte[]) args.get(2);
    int cmd = (int) args.get(3);
    int ret = JNIApi.write(clientPtr, channel, data, cmd);
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        result.success(ret);
      }
    });
  }

  /**
   * 发送CGI命令
   *
   * @param queueArgs [clientPtr,cgi,channel]
   */
  public void client_write_cig(ThreadQueueArgs queueArgs) {
    Object arguments = queueArgs.object;
    final MethodChannel.Result result = queueArgs.result;
    if (arguments.getClass() != ArrayList.class) {
      result.error("-1", "client_write_cig error", "参数错误");
      return;
    }

    ArrayList<?> args = (ArrayList<?>) arguments;
    long clientPtr = getLong(args.get(0));
    String json = (String) args.get(1);
    Integer channel = (Integer) args.get(2);
    // Expects [clientPtr, json, channel] and returns the boolean from the native call.
    final boolean success = JNIApi.writeCgi(clientPtr, json, channel);
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        result.success(success);
      }
    });
  }


  /**
   * 向NVR发送CGI命令
   *
   * @param queueArgs [clientPtr,cgi,channel]
   */
  public void client_write_cig_nvr(ThreadQueueArgs queueArgs) {
    Object arguments = queueArgs.object;
    final MethodChannel.Result result = queueArgs.result;
    if (arguments.getClass() != ArrayList.class) {
      result.error("-1", "client_write_cig_nvr error", "参数错误");
      return;
    }

    ArrayList<?> args = (ArrayList<?>) arguments;
    long clientPtr = getLong(args.get(0));
    String json = (String) args.get(1);
    Integer channel = (Integer) args.get(2);
    // Takes the same arguments as client_write_cig but sends them through JNIApi.writeCgiNVR.
    final boolean success = JNIApi.writeCgiNVR(clientPtr, json, channel);
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        result.success(success);
      }
    });
  }

  @Override
  public void commandListener(long clientPtr, byte[] buf, int len) {
    // Sends command data as [clientPtr, len, buf]; the list is built on the calling thread, but
    // the sink is used only on the main thread, as Flutter event sinks require.
    if (commandSink != null) {
      final ArrayList<Object> array = new ArrayList<>(3);
      array.add(clientPtr);
      array.add(len);
      array.add(buf);
      mainHandler.post(new Runnable() {

        @Override
        public void run() {
          commandSink.success(array);
        }
      });
    }
  }

  /**
   * Dart integers arrive as Integer when they fit in 32 bits and as Long otherwise, so both are
   * accepted; for example Integer 5 becomes 5L through its string form. Any other type throws
   * ClassCastException, and null throws NullPointerException.
   */
  long getLong(Object object) {
    if (object.getClass() == Integer.class) {
      return Long.parseLong("" + object);
    }
    return (Long) object;
  }

  @Override
  public void ipsListener(final String did, final String ips) {
    // Null or empty values are ignored, so an earlier cached list for the did is kept rather than
    // replaced with nothing.
    if (applicationContext == null || did == null || did.length() == 0 || ips == null || ips.length() == 0) {
      return;
    }
    // apply() writes to disk in the background, but the in-memory value changes at once, so a
    // later getCachedIps sees it.
    applicationContext.getSharedPreferences(IPS_PREFS, Context.MODE_PRIVATE)
        .edit()
        .putString(IPS_KEY_PREFIX + did, ips)
        .apply();
  }

  @Override
  public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
    final MethodChannel channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "app_p2p_api_channel");
    channel.setMethodCallHandler(this);
    // Both event channels share this handler, so onListen tells them apart by the argument Dart
    // passes when it listens, not by the channel name.
    EventChannel connectEventChannel = new EventChannel(flutterPluginBinding.getBinaryMessenger(),
        "app_p2p_api_event_channel/connect");
    connectEventChannel.setStreamHandler(this);
    EventChannel commandEventChannel = new EventChannel(flutterPluginBinding.getBinaryMessenger(),
        "app_p2p_api_event_channel/command");
    commandEventChannel.setStreamHandler(this);
    // The handler and the context are set before JNIApi.init, so native callbacks that post
    // through mainHandler or read applicationContext find them ready.
    mainHandler = new Handler(Looper.getMainLooper());
    applicationContext = flutterPluginBinding.getApplicationContext();

    // Registers this object for each listener interface it implements.
    JNIApi.init(this, this, this, this);
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
    // Clears only the IP listener on the native side; with the context cleared as well, the
    // SharedPreferences cache is no longer read or written.
    JNIApi.clearIpsListener();
    applicationContext = null;
  }

  @Override
  public void onListen(Object o, EventChannel.EventSink eventSink) {
    // Only the exact strings connect and command choose a sink; any other argument is ignored.
    if ("connect".equals(o.toString())) {
      connectSink = eventSink;
    } else if ("command".equals(o.toString())) {
      commandSink = eventSink;
    }
  }

  @Override
  public void onCancel(Object o) {

  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
    Method m = null;
    try {
      // getMethod finds only public methods with a single ThreadQueueArgs parameter, so each
      // channel method name must match such a handler exactly; any other name ends in
      // notImplemented.
      m = getClass().getMethod(call.method, ThreadQueueArgs.class);
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    }
    if (m != null) {
      // 任务放置于JNI被操作后释放,否则由release手动处理
      if ("client_create".equals(call.method)) {
        // 创建在主线程执行
        final ThreadQueueArgs finalThreadQueueArgs = new ThreadQueueArgs(call.arguments, result, m, this);
        // Runs the call directly when already on the main thread and posts it otherwise, so
        // devicePtr changes only on the main thread.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
          client_create(finalThreadQueueArgs);
        } else {
          mainHandler.post(new Runnable() {
            @Override
            public void run() {
              client_create(finalThreadQueueArgs);
            }
          });
        }
      } else if ("client_destroy".equals(call.method)) {
        // 销毁在主线程执行
        final ThreadQueueArgs finalThreadQueueArgs = new ThreadQueueArgs(call.arguments, result, m, this);
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
          client_destroy(finalThreadQueueArgs);
        } else {
          mainHandler.post(new Runnable() {
            @Override
            public void run() {
              client_destroy(finalThreadQueueArgs);
            }
          });
        }
      } else {
        Object arguments = call.arguments;
        // Every other method must pass an ArrayList whose first element is the client pointer.
        if (arguments.getClass() != ArrayList.class) {
          result.error("-1", call.method + " error", "参数错误");
          return;
        }
        final long clientPtr = getLong(((ArrayList<?>) arguments).get(0));
        // Calls for pointers that were never created, or are already destroyed, are refused before
        // any native work.
        if (!devicePtr.contains(clientPtr)) {
          result.error("-1", call.method + "clientPtr:" + clientPtr + " is destroy error", "参数错误");
          return;
        }
        // retain runs on the main thread, the same thread on which releaseListener calls
        // JNIApi.release.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
          JNIApi.retain(clientPtr);
        } else {
          mainHandler.post(new Runnable() {
            @Override
            public void run() {
              JNIApi.retain(clientPtr);
            }
          });
        }
        ThreadQueueArgs threadQueueArgs = new ThreadQueueArgs(call.arguments, result, m, this);
        // ThreadQueueArgs carries the arguments, the result and the reflected Method, and runs on
        // the pool.
        fixedThreadPool.execute(threadQueueArgs);
      }
    } else {
      result.notImplemented();
    }
  }

  @Override
  public void releaseListener(final long clientPtr) {
    // Moves native release notifications to the main thread before calling JNIApi.release, the
    // thread where retain also runs.
    mainHandler.post(new Runnable() {

      @Override
      public void run() {
        JNIApi.release(clientPtr);
      }
    });
  }

  @Override
  public void stateListener(long clientPtr, int devState) {
    // Sends connection state changes to Dart as [clientPtr, devState] on the connect stream, on
    // the main thread; they are dropped while no one listens.
    if (connectSink != null) {
      final ArrayList<Object> array = new ArrayList<>(2);
      array.add(clientPtr);
      array.add(devState);
      mainHandler.post(new Runnable() {

        @Override
        public void run() {
          connectSink.success(array);
        }
      });
    }
  }
}
