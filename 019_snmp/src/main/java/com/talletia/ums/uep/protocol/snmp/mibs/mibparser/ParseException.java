/*
 * Reports a parse failure either with a plain message or, through the three-argument constructor,
 * with the token found and the token sequences that would have been accepted. In the second case
 * getMessage builds the text itself: it lists each expected sequence by looking up tokenImage,
 * then prints the tokens actually met after currentToken and their line and column.
 */
package com.talletia.ums.uep.protocol.snmp.mibs.mibparser;

public class ParseException extends Exception
{

  /**
   * Last token consumed before the error; the token that failed is currentToken.next, whose
   * position the message reports.
   */
  public Token currentToken;

  /**
   * Each row is one acceptable sequence of token kinds, used as indices into tokenImage.
   */
  public int[][] expectedTokenSequences;

  public String[] tokenImage;

  protected String eol = System.getProperty("line.separator", "\n");

  /**
   * True only for the three-argument constructor; it makes getMessage build its own text instead
   * of returning the stored message.
   */
  protected boolean specialConstructor;

  public ParseException()
  {
    specialConstructor = false;
  }

  public ParseException(Token currentToken,int[][] expectedTokenSequences, String[] tokenImage)
  {
    super("");
    specialConstructor = true;
    this.currentToken = currentToken;
    this.expectedTokenSequences = expectedTokenSequences;
    this.tokenImage = tokenImage;
  }

  public ParseException(String message)
  {
    super(message);
    specialConstructor = false;
  }

  /**
   * Makes token text printable: a NUL character is dropped, common control characters, quotes and
   * backslash get backslash escapes, and any other character outside 0x20 to 0x7e becomes a
   * backslash-u escape with four hex digits.
   */
  protected String add_escapes(String str)
  {
    StringBuffer retval = new StringBuffer();
    char ch;
    for (int i = 0; i < str.length(); i++)
    {
      switch (str.charAt(i))
      {
      case 0:
        continue;
      case '\b':
        retval.append("\\b");
        continue;
      case '\t':
        retval.append("\\t");
        continue;
      case '\n':
        retval.append("\\n");
        continue;
      case '\f':
        retval.append("\\f");
        continue;
      case '\r':
        retval.append("\\r");
        continue;
      case '\"':
        retval.append("\\\"");
        continue;
      case '\'':
        retval.append("\\\'");
        continue;
      case '\\':
        retval.append("\\\\");
        continue;
      default:
        if ((ch = str.charAt(i)) < 0x20 || ch > 0x7e)
        {
          // Pads to at least four hex digits and keeps the last four: character 0x7f gives 00007f,
          // trimmed to 007f.
          String s = "0000" + Integer.toString(ch, 16);
          retval.append("\\u" + s.substring(s.length() - 4, s.length()));
        }
        else
        {
          retval.append(ch);
        }
        continue;
      }
    }
    return retval.toString();
  }

  public String getMessage()
  {
    if (!specialConstructor)
    {
      return super.getMessage();
    }
    String expected = "";
    int maxSize = 0;
    // maxSize ends as the length of the longest expected sequence, which sets how many found
    // tokens are shown.
    for (int i = 0; i < expectedTokenSequences.length; i++)
    {
      if (maxSize < expectedTokenSequences[i].length)
      {
        maxSize = expectedTokenSequences[i].length;
      }
      for (int j = 0; j < expectedTokenSequences[i].length; j++)
      {
        expected += tokenImage[expectedTokenSequences[i][j]] + " ";
      }
      // Three dots mark a sequence that does not end at end of input, meaning more tokens could
      // follow it.
      if (expectedTokenSequences[i][expectedTokenSequences[i].length - 1] != 0)
      {
        expected += "...";
      }
      expected += eol + "    ";
    }
    String retval = "Encountered \"";
    Token tok = currentToken.next;
    // Prints up to maxSize tokens starting after currentToken; for example, with maxSize 2 and
    // input a followed by end of input, it shows a, then the EOF image, and stops.
    for (int i = 0; i < maxSize; i++)
    {
      if (i != 0)
      {
        retval += " ";
      }
      if (tok.kind == 0)
      {
        retval += tokenImage[0];
        break;
      }
      retval += add_escapes(tok.image);
      tok = tok.next;
    }
    retval += "\" at line " + currentToken.next.beginLine + ", column "
        + currentToken.next.beginColumn;
    retval += "." + eol;
    // One expected sequence gets the singular wording, several get the plural.
    if (expectedTokenSequences.length == 1)
    {
      retval += "Was expecting:" + eol + "    ";
    }
    else
    {
      retval += "Was expecting one of:" + eol + "    ";
    }
    retval += expected;
    return retval;
  }

  private static final long serialVersionUID = 7723092548063933881L;

}
