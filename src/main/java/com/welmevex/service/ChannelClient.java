/*
 * Keeps a socket conversation with the server going on its own thread, driven by a selector. run
 * opens the selector and a non-blocking channel on the shared WebZYService, registers for connect
 * and hands control to listen, which loops while service.channelAlive is set; on connect it sends
 * "phoneid-" with the login phone id. read decodes GBK text into receiveBuffer, holds back a JSON
 * array until its closing bracket arrives, and passes each whole reply to dispatchMessages. That
 * method refills the placeholder entries from leaderboard items, broadcasts the other item types
 * through the service's shared intent and posts uiHandler messages; pickTopThree then ranks up to
 * three live entries into service.tsSlots. write waits, sends the "99" keepalive and signals the
 * UI.
 */
package com.welmevex.service;

import android.os.Message;
import android.util.Log;

import com.welmevex.po.TSguangchang;
import com.welmevex.po.channelpo.PchannelGotoCaina;
import com.welmevex.po.channelpo.PchannelGotohf;
import com.welmevex.po.channelpo.PchannelGotot;
import com.welmevex.util.JSONutil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs on its own thread. It connects a non-blocking socket and alternates between read and write
 * interest: each complete reply is answered by one keepalive write.
 */
class ChannelClient implements Runnable {

	final WebZYService service;

	/**
	 * Holds the code of the last non-leaderboard item dispatched, or -1 from construction and
	 * after each leaderboard item; pickTopThree does nothing while it is positive.
	 */
	private int currentAction;

	Charset charset;
	CharsetDecoder decoder;
	ByteBuffer readBuffer;
	/**
	 * Decoded text collects here across read events until a whole reply is present.
	 */
	private StringBuffer receiveBuffer;

	private String phoneId = null;

	/**
	 * Position in placeholderTsList that the next leaderboard item fills; it is reset to 0 for
	 * each reply and capped at 2, so a fourth or later item overwrites the third entry again.
	 */
	private int bangdanIndex;

	ChannelClient(WebZYService service) {
		this.service = service;

		currentAction = -1;// 初始状态为 -1

		bangdanIndex = 0;

		receiveBuffer = new StringBuffer();
		charset = Charset.forName("GBK");
		// 块尾半个汉字的字节留在缓冲里，与下一块一起解码
		decoder = charset.newDecoder().onMalformedInput(CodingErrorAction.REPLACE)
				.onUnmappableCharacter(CodingErrorAction.REPLACE);
		readBuffer = ByteBuffer.allocate(1024);
	}

	/**
	 * Fills tsSlots with the first up to three live placeholder entries, ordered by tuiL descending.
	 * For tuiL 5, 9, 7 the slots become 9, 7, 5.
	 */
	private void pickTopThree() {
		if (currentAction > 0) {
			return;
		} else
		{
			int canShow = 0;
			// 只排在世的：前面的过期被清空时，后面在世的照样显示
			ArrayList<TSguangchang> liveTsList = new ArrayList<TSguangchang>();
			for (TSguangchang ts : WebZYService.placeholderTsList) {
				if (ts.isClearOrHaveAttribute()) {
					canShow++;
					liveTsList.add(ts);
				}
			}
			try {
				// All slots are emptied first, so with fewer than three live entries the trailing
				// slots stay null; the shake handler acts only when slot 0 is set.
				service.tsSlots[0] = null;
				service.tsSlots[1] = null;
				service.tsSlots[2] = null;
				if (canShow > 0) {
					TSguangchang tsOne = liveTsList.get(0);
					// Every tuiL used is parsed before any slot is written, so a non-numeric value
					// lands in the catch with all slots still null.
					int first = Integer.parseInt(tsOne.getTuiL());
					if (canShow > 2) {
						TSguangchang tsTwo = liveTsList.get(1);
						TSguangchang tsThree = liveTsList.get(2);
						int two = Integer.parseInt(tsTwo.getTuiL());
						int three = Integer.parseInt(tsThree.getTuiL());
						// Comparisons are strict, so ties favour the later entry: for 5, 5, 3 the
						// slots become second, first, third.
						if (first > two) {
							if (first > three) { // first最大
								service.tsSlots[0] = tsOne;
								if (two > three) { // first > two > three
									service.tsSlots[1] = tsTwo;
									service.tsSlots[2] = tsThree;
								} else { // three >= two
									service.tsSlots[1] = tsThree;
									service.tsSlots[2] = tsTwo;
								}
							} else { // three >= first
								service.tsSlots[0] = tsThree;
								service.tsSlots[1] = tsOne;
								service.tsSlots[2] = tsTwo;
							}
						} else {
							if (two > three) { // two最大
								service.tsSlots[0] = tsTwo;
								if (first > three) {
									service.tsSlots[1] = tsOne;
									service.tsSlots[2] = tsThree;
								} else {
									service.tsSlots[1] = tsThree;
									service.tsSlots[2] = tsOne;
								}
							} else { // three最大
								service.tsSlots[0] = tsThree;
								service.tsSlots[1] = tsTwo;
								service.tsSlots[2] = tsOne;
							}
						}

					} else if (canShow > 1) {
						TSguangchang tsTwo = liveTsList.get(1);
						int two = Integer.parseInt(tsTwo.getTuiL());
						if (first > two) {
							service.tsSlots[0] = tsOne;
							service.tsSlots[1] = tsTwo;
						} else {
							service.tsSlots[0] = tsTwo;
							service.tsSlots[1] = tsOne;
						}
					} else {
						
						service.tsSlots[0] = tsOne;
					}
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Parses one whole reply as a JSON array of items whose type code sits under a1; text that is
	 * not a JSON array is logged and dropped.
	 */
	private void dispatchMessages(String mes) {

		JSONArray messageResult;
		try {
			messageResult = new JSONArray(mes);
		} catch (JSONException e) {

			e.printStackTrace();
			return;
		}

		bangdanIndex = 0;

		try {

			// Every placeholder entry is cleared before this reply refills them by position.
			for (TSguangchang ts : WebZYService.placeholderTsList) {
				ts.fatherClearAttribute();
			}

			JSONObject jsonObj = null;
			for (int i = 0; i < messageResult.length(); i++) {
				int what;
				jsonObj = messageResult.getJSONObject(i);
				Message message = service.uiHandler.obtainMessage();

				// A code with no case still reaches sendMessage with what left at 0, as do
				// leaderboard items that pass the checks below.
				switch ((what = (jsonObj.getInt("a1")))) {
				case WebZYService.CHANNEL_MESSAGE_BANGDAN:
					currentAction = -1;
					// With the flag off, leaderboard items are skipped outright and send no UI
					// message.
					if (WebZYService.isMainTitleShowWhy == false) {
						continue;
					}
					// get throws when placeholderTsList is shorter than the position reached; the
					// outer catch then drops the rest of the reply and pickTopThree is not called.
					TSguangchang sg = WebZYService.placeholderTsList.get(bangdanIndex);
					bangdanIndex++;
					// 限定为三个
					if (bangdanIndex >= 3) {
						bangdanIndex = 2;
					}
					Log.w("channel", "CHANNEL_MESSAGE_BANGDAN-- >   "+ sg);
					// 属性设置 非线程
					JSONutil.getInstance().jsonMathTS_For_Channel(sg, jsonObj);
					if (!sg.isClearOrHaveAttribute()) {
						continue;
					}

					// 取出 死因时间
					int dietime = Integer.parseInt(sg.getDieingtime());
					// 已过时间
					int outTimes = WebZYService.doOutTimes(sg.getCtime(),
							sg.getUpdatetimeForServiceSystem());
					if (outTimes == -1) {
						// 死了
						sg.fatherClearAttribute();
						continue;
					}

					// 剩余时间
					if ((dietime - outTimes) < 0) {
						sg.fatherClearAttribute();
						continue;
					}
					break;
				case WebZYService.CHANNEL_TS_ALLS_MATH:
					currentAction = WebZYService.CHANNEL_TS_ALLS_MATH;
					message.what = WebZYService.CHANNEL_TS_ALLS_MATH;
					break;
				case WebZYService.CHANNEL_MESSAGE_TUI:
					currentAction = WebZYService.CHANNEL_MESSAGE_TUI;
					PchannelGotot tuic = new PchannelGotot();
					tuic.setDoid(jsonObj.getString("a3"));
					tuic.setDoname(jsonObj.getString("a4"));
					tuic.setTsnr(jsonObj.getString("a14"));
					tuic.setMatrix(jsonObj.getString("a7"));
					tuic.setTsneirongid(jsonObj.getString("a5"));
					tuic.setThistimeAllTuilinag(jsonObj.getString("a6"));
					// broadcastIntent is shared and reused, so extras from earlier broadcasts,
					// such as another type's parcelable, stay on it alongside the new ones.
					service.broadcastIntent.putExtra(
							service.appApplication.ACTION_FATHER_KEY, what);
					service.broadcastIntent.putExtra(
							service.appApplication.ACTION_PARCELABLE_NAME_TUI,
							tuic);
					service.sendBroadcast(service.broadcastIntent);

					break;
				case WebZYService.CHANNEL_MESSAGE_HUIFU:
					currentAction = WebZYService.CHANNEL_MESSAGE_HUIFU;

					// An item whose a3 equals the logged-in phone id is not broadcast but still
					// sends its UI message; a null parse result skips both.
					if (!WebZYService.loginPhoneId.equals(
							jsonObj.getString("a3"))) {
						PchannelGotohf hfc = JSONutil.getInstance()
								.jsonMathgetChannelhf(jsonObj);
						if (hfc != null) {
							service.broadcastIntent
									.putExtra(
											service.appApplication.ACTION_FATHER_KEY,
											what);
							service.broadcastIntent
									.putExtra(
											service.appApplication.ACTION_PARCELABLE_NAME_HUIFU,
											hfc);
							service.sendBroadcast(service.broadcastIntent);
						} else {
							continue;
						}
					}
					break;
				case WebZYService.CHANNEL_MESSAGE_CAINA:
					currentAction = WebZYService.CHANNEL_MESSAGE_CAINA;

					PchannelGotoCaina caNa = JSONutil.getInstance()
							.jsonMathgetCaina(jsonObj);
					if (caNa != null) {
						service.broadcastIntent.putExtra(
								service.appApplication.ACTION_FATHER_KEY, what);
						service.broadcastIntent
								.putExtra(
										service.appApplication.ACTION_PARCELABLE_NAME_CAINA,
										caNa);
						service.sendBroadcast(service.broadcastIntent);
					} else {
						continue;
					}

					break;
				}
				service.uiHandler.sendMessage(message);
			}
			pickTopThree();
		} catch (JSONException e) {

			mes.indexOf("dj");
			e.printStackTrace();
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Writes "2q#" and the phone id, which listen sets on connect, then puts the shared channel's
	 * key back on read interest.
	 */
	void sendPhoneId(SocketChannel sc) {
		try {
			sc.write(ByteBuffer.wrap(("2q#" + this.phoneId)
					.getBytes()));
			SelectionKey selectionKey = service.socketChannel
					.keyFor(service.socketSelector);
			selectionKey.interestOps(SelectionKey.OP_READ);
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/** 通知服务端断开（"dj"），停止监听并关闭信道 */
	void doClientClose(SocketChannel sc) throws IOException {
		sc.write(ByteBuffer.wrap("dj".getBytes()));
		// Cleared before closing so the listen loop stops and run's catch skips closeChannel.
		service.channelAlive = false;
		sc.close();
	}

	public void listen(String phoneId, String code) throws IOException {

		while (service.channelAlive) {
			int readyChannels = (service.socketSelector.select());
			// An open selector is woken so the next select returns at once; a closed one ends the
			// loop.
			if (readyChannels == 0) {
				if (service.socketSelector.isOpen()) {
					service.socketSelector.wakeup();
				} else {
					service.socketSelector.close();
					break;
				}
			}

			Iterator<SelectionKey> keyIter = (service.socketSelector
					.selectedKeys().iterator());
			while (keyIter.hasNext()) {
				SelectionKey sk = keyIter.next();
				// Selected keys must be removed by hand, or the same event is handled again on the
				// next pass.
				keyIter.remove();

				if (sk.isConnectable()) {
					Log.e("channel", "信道 开始连接  -->  " + phoneId);
					this.phoneId = phoneId;
					SocketChannel sc = (SocketChannel) sk.channel();
					if (sc.isConnectionPending()) {
						// A false result throws, which ends run through its catch.
						boolean result = sc.finishConnect();
						if (!result) {
							throw new IOException();
						}
					}
					sc.configureBlocking(false);

					// Read and write interest are both set after connecting; when both are ready
					// the else-if below lets read win.
					sc.register(service.socketSelector,
							SelectionKey.OP_READ | SelectionKey.OP_WRITE);
					service.socketChannel.write(ByteBuffer.wrap(new String(
							"phoneid-" + phoneId).getBytes()));
					continue;
				}

				if (sk.isReadable()) {
					read(sk);
				} else if (sk.isWritable()) {
					write(sk);
				}
			}
		}
	}

	public void read(SelectionKey sk) {
		try {
			SocketChannel sc = (SocketChannel) sk.channel();
			CharBuffer chars = CharBuffer.allocate(readBuffer.capacity());
			int count;
			// Decoding with endOfInput false leaves an unfinished trailing byte sequence in
			// readBuffer, and compact moves it to the front for the next read.
			while ((count = sc.read(readBuffer)) > 0) {
				((Buffer) readBuffer).flip();
				decoder.decode(readBuffer, chars, false);
				((Buffer) chars).flip();

				receiveBuffer.append(chars);
				((Buffer) chars).clear();
				readBuffer.compact();
			}

			String reply = receiveBuffer.toString();
			// 回复分几段到达：还没到结尾的 ']' 就留着，等下一段
			if (count == 0 && reply.startsWith("[") && !reply.endsWith("]")) {
				return;
			}
			receiveBuffer.delete(0, receiveBuffer.length());

			// 长度小于3
			if (reply.length() < 3) {
				// 等于9 或 等于99 为反馈准备
				if ("9".equals(reply) || "99".equals(reply)) {

						// "9" or "99" only turns on write interest, so write answers with its
						// keepalive.
						sk.interestOps(SelectionKey.OP_WRITE);
						return;
				}
				
				if ("dj".equals(reply)) {
					// 取消监听
					sk.cancel();
					// 关闭连接
					sc.close();
					// 关闭socket连接
					sc.socket().close();
					// 停止监听循环并关闭选择器
					service.channelAlive = false;
					service.socketSelector.close();
					return;
				}
				
			}

			// Any other text, short ones included, goes to dispatchMessages, after which write
			// interest schedules the next keepalive.
			this.dispatchMessages(reply);
			sk.interestOps(SelectionKey.OP_WRITE);
		} catch (Exception e) {
			// Write interest is restored even after a failure so the keepalive cycle continues.
			sk.interestOps(SelectionKey.OP_WRITE);
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void run() {
		try {
			service.socketSelector = Selector.open();
			service.socketChannel = SocketChannel.open();

			service.socketChannel.configureBlocking(false);

			// The non-blocking connect returns before the handshake ends; listen finishes it on
			// the connect event.
			service.socketChannel.connect(new InetSocketAddress(
					WebZYService.CHANNEL_URL, WebZYService.CHANNEL_JIEKOU));

			service.socketChannel.register(service.socketSelector,
					SelectionKey.OP_CONNECT);

			// Blocks this thread until channelAlive is cleared.
			listen(WebZYService.loginPhoneId, null);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while connecting or listening closes the channel and ends this thread.
			// A channel that doClientClose ended on purpose (channelAlive already cleared) ends
			// quietly, without the 199 "channel lost" broadcast.
			if (service.channelAlive) {
				service.closeChannel();
			}
		}
	}

	public void write(SelectionKey sk) throws IOException {

		Message message = service.uiHandler.obtainMessage();

		SocketChannel sc = (SocketChannel) sk.channel();
		// 7S后 向服务端确定是否在线
		try {
			// The sleep runs on the selector thread, so no other event is handled meanwhile.
			Thread.sleep(WebZYService.CHANNEL_XINDAOSELEEP);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		sc.write(ByteBuffer.wrap(new String("99").getBytes()));

		service.broadcastIntent.putExtra(
				service.appApplication.ACTION_FATHER_KEY, WebZYService.CHANNEL_MESSAGE_SHARKTITLE);
		service.sendBroadcast(service.broadcastIntent);

		service.uiHandler.sendMessage(message);

		if (WebZYService.isMainTitleShowWhy) {
			message = service.uiHandler.obtainMessage();
			message.what = WebZYService.CHANNEL_MESSAGE_SHARKBANGDAN;
			service.uiHandler.sendMessage(message);
		}

		// Back to read interest until the next reply arrives.
		sk.interestOps(SelectionKey.OP_READ);
	}

}
