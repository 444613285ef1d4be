/*
 * Builds the Win64 serial platform service, prints whether it accepts the current platform, asks
 * it for its port names and then runs each port through one session. Each port is looked up on the
 * service as a child by its name and cast to BSerialPortWin64. The first argument is the baud rate
 * and the second is the text to send. Both are read inside the loop, so they are parsed only once
 * a port exists. A port that refuses to open or rejects a setting is reported and skipped; any
 * other exception ends the run.
 */
package com.tridium.platSerial.win64;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.baja.serial.BSerialBaudRate;
import javax.baja.serial.BSerialDataBits;
import javax.baja.serial.BSerialFlowControlMode;
import javax.baja.serial.BSerialParity;
import javax.baja.serial.BSerialStopBits;
import javax.baja.serial.PortDeniedException;

/**
 * {@code ExampleHost} does the host's part: it loads the ports of a
 * {@link BSerialPortPlatformServiceWin64} and drives each of them.
 * Arguments: the baud rate and the text to send, e.g. {@code 9600 hello}.
 *
 */
public class ExampleHost
{
  public static void main(String[] args)
    throws Exception
  {
    BSerialPortPlatformServiceWin64 service = new BSerialPortPlatformServiceWin64();
    System.out.println("isValidPlatform: " + service.isValidPlatform());

    String[] names;
    try
    {
      names = service.loadPortIdentifiers();
    }
    catch (Exception e)
    {
      // The service's Message child holds the reason the load failed. The missing-library test
      // checks that it names rxtxSerial.dll in that case.
      System.out.println(e + "\n" + service.get("Message"));
      System.exit(1);
      // System.exit does not count as leaving the method for the compiler, so this return is what
      // lets names be seen as assigned below.
      return;
    }

    System.out.println("ports: " + String.join(", ", names));
    for (String name : names)
    {
      try
      {
        // A bad or missing argument throws an exception that is not caught here, so main stops at
        // the first port.
        drive(name, (BSerialPortWin64)service.get(name), Integer.parseInt(args[0]), args[1]);
      }
      catch (PortDeniedException | UnsupportedOperationException e)
      {
        System.out.println(name + ": " + e);
      }
    }
  }

  /**
   * Open the port, set it up, send the text through it and close it.
   */
  private static void drive(String name, BSerialPortWin64 port, int rate, String text)
    throws Exception
  {
    port.openPort();
    try
    {
      // A rate the port does not support raises UnsupportedOperationException, as the test shows
      // for 14400, and main reports it.
      port.setSerialPortParams(BSerialBaudRate.make(rate), BSerialDataBits.make(8),
        BSerialStopBits.make(1), BSerialParity.make(0));
      System.out.println(name + ": " + port.getBaudRate() + " " + port.getDataBits() + " " +
        port.getStopBits() + " " + port.getParity());

      port.setFlowControlMode(BSerialFlowControlMode.make(3));
      System.out.println(name + ": flow control " + port.getFlowControlMode());
      // Flow control is set to 3 only so it can be printed, then cleared to 0 before any data is
      // sent.
      port.setFlowControlMode(BSerialFlowControlMode.make(0));

      // The threshold counts bytes, not characters: "héllo" has 5 characters but 6 UTF-8 bytes.
      byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
      port.enableReceiveThreshold(bytes.length);
      port.enableReceiveTimeout(2000);
      System.out.println(name + ": threshold " + port.getReceiveThreshold() +
        ", timeout " + port.getReceiveTimeout());

      OutputStream out = port.getOutputStream();
      out.write(bytes);
      out.flush();
      InputStream in = port.getInputStream();
      byte[] echo = new byte[bytes.length];
      // The read may return fewer bytes than sent, or -1; Math.max turns -1 into an empty string
      // rather than a negative length.
      int n = in.read(echo);
      System.out.println(name + ": read back " + new String(echo, 0, Math.max(n, 0), StandardCharsets.UTF_8));

      port.sendBreak(100);
      port.setDTR(true);
      port.setRTS(true);
      System.out.println(name + ": DTR " + port.isDTR() + " RTS " + port.isRTS() + " CTS " + port.isCTS() +
        " DSR " + port.isDSR() + " RI " + port.isRI() + " CD " + port.isCD());
    }
    finally
    {
      // The port is closed even when a setting throws, so it is released before main moves on to
      // the next port.
      port.closePort();
      System.out.println(name + ": closed");
    }
  }
}
