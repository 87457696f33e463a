<html>
<head><meta charset="utf-8"></head>
<body>
<p><a href="http://links.example/?xem=tinh-yeu">Xem bói tình yêu</a></p>
<p><a href="http://links.example/?xem=hom-nay">Lá bài của ngày hôm nay</a></p>
</body>
</html>
