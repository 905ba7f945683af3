/*
 * Holds rate and error counters for one port of one card on a network element, and flattens them
 * into a single comma-separated line through toString.
 */
package com.talletia.ums.an.dsl.common.mibdata.dsl8220;

import java.io.Serializable;

public class WandPortRateData implements Serializable
{
  /**
   * Starts true, and nothing in this class changes it.
   */
  public boolean valid            = true;

  public  String neLocation;
  public  String neName;
  public  String neIP;
  public  String card;
  public  int    cardIndex;

  public  int    port;

  public  long    wandOemArchIfaceRxRate;
  public  long    wandOemArchIfaceTxRate;
  public  int     wandOemArchIfaceCRCError;
  public  long    wandOemArchIfaceBroadcastRxRate;
  public  long    wandOemArchIfaceBroadcastTxRate;
  public  long    wandOemArchIfaceMulticastRxRate;
  public  long    wandOemArchIfaceMulticastTxRate;
  public  long    wandOemArchIfaceUnicastRxRate;
  public  long    wandOemArchIfaceUnicastTxRate;



  public WandPortRateData()
  {
  }

  /**
   * Writes neIP, then "card=" with cardIndex and "port=" with port, then the nine counters in
   * declaration order, all comma-separated with no spaces. neLocation, neName and card are not
   * written, and a null neIP appears as "null". With card 3, port 2 and every counter zero, the
   * output after neIP is ",card=3,port=2,0,0,0,0,0,0,0,0,0".
   */
  public String toString()
  {
      StringBuffer sb = new StringBuffer();

      sb.append(neIP);
      sb.append(",card=");
      sb.append(cardIndex);
      sb.append(",port=");
      sb.append(port);
      sb.append(",");
      sb.append(wandOemArchIfaceRxRate);
      sb.append(",");
      sb.append(wandOemArchIfaceTxRate);
      sb.append(",");
      sb.append(wandOemArchIfaceCRCError);
      sb.append(",");
      sb.append(wandOemArchIfaceBroadcastRxRate);
      sb.append(",");
      sb.append(wandOemArchIfaceBroadcastTxRate);
      sb.append(",");
      sb.append(wandOemArchIfaceMulticastRxRate);
      sb.append(",");
      sb.append(wandOemArchIfaceMulticastTxRate);
      sb.append(",");
      sb.append(wandOemArchIfaceUnicastRxRate);
      sb.append(",");
      sb.append(wandOemArchIfaceUnicastTxRate);
      return sb.toString();
  }

}
